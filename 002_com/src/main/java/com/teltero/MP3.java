package com.teltero;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javazoom.jl.player.Player;

/**
 * Klasa odtwarza plik mp3 w tle, na osobnym wątku.
 */
public class MP3 {
	private String sciezka;
	
	/**
	 * @param aSciezka ścieżka do pliku mp3
	 */
	public MP3(String aSciezka) {
		this.sciezka = aSciezka;
	}
	
	/**
	 * Otwiera plik i gra go na osobnym wątku; błąd w czasie grania jest wypisywany.
	 */
	public void play() throws FileNotFoundException {
		final InputStream plik = new BufferedInputStream(new FileInputStream(sciezka));
		new Thread("muzyka") {
			public void run() {
				try {
					new Player(plik).play();
				} catch (Exception e) {
					System.out.println("Nie mogę zagrać " + sciezka + ": " + e);
				}
			}
		}.start();
	}
}
