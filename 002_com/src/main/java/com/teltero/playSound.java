/*
 * On construction, prints the path of muzyka.mp3 in the working directory, then hands it to MP3
 * and plays it.
 */
package com.teltero;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URISyntaxException;

import javazoom.jl.decoder.JavaLayerException;

public class playSound {
	
	public playSound() throws JavaLayerException, FileNotFoundException, URISyntaxException{
		System.out.println(new File("").getAbsolutePath() + "/muzyka.mp3");
        MP3 mp3 = new MP3(new File("").getAbsolutePath() + "/muzyka.mp3");
        mp3.play();
	}
	
}
