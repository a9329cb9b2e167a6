/*
 * Plain JFrame whose only customization is the window title TelteRo.
 */
package com.teltero.others;

import javax.swing.JFrame;

/**
 * Okno gry TelteRo.
 */
public class TelteRoFrame extends JFrame {
	
	public TelteRoFrame() {
		super("TelteRo");
	}
}
