/*
 * Launches the Felix jar as a child JVM with all output sent to a temporary log, presses Esc once
 * a second for up to 30 seconds while it runs, then expects the log to begin with the absolute mp3
 * path, to hold no "ERROR" and the process to exit with code 0. The relative jar path needs the
 * project root as working directory.
 */
package com.teltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Gra uruchomiona poleceniem z README: Apache Felix instaluje i uruchamia
 * oba pakiety, a Esc w oknie gry kończy program.
 */
public class TelteRoIT {

	@Test
	public void felixUruchamiaGreAEscJaKonczy() throws Exception {
		File log = File.createTempFile("felix", ".log");
		Process felix = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", "002_com/target/felix-main.jar")
				.redirectErrorStream(true).redirectOutput(log).start();
		Robot robot = new Robot();
		// Repeating the key each second covers whenever the game window opens.
		for (int i = 0; i < 30 && felix.isAlive(); i++) {
			felix.waitFor(1, TimeUnit.SECONDS);
			robot.mouseMove(300, 300);
			robot.keyPress(KeyEvent.VK_ESCAPE);
			robot.keyRelease(KeyEvent.VK_ESCAPE);
		}
		// If the game did not quit on Esc it is killed here, and the exit-code check then fails.
		felix.destroyForcibly();
		String wypisane = Files.readString(log.toPath());
		assertTrue(wypisane, wypisane.startsWith(new File("muzyka.mp3").getAbsolutePath()));
		assertFalse(wypisane, wypisane.contains("ERROR"));
		assertEquals(0, felix.waitFor());
	}
}
