// A menu window with the three SpaceBallButtons, each listening to its own mouse events.
// Run it from the project's root after the build:
//   java -cp 002_com/target/classes examples/MenuExample.java
import java.awt.GridLayout;

import javax.swing.JFrame;

import com.zallavel.SpaceBallButton;

public class MenuExample {

	public static void main(String[] args) {
		JFrame menu = new JFrame("TelteRo");
		menu.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		menu.setLayout(new GridLayout(3, 1));
		for (String label : new String[] { "NewGame", "HowToPlay", "Exit" }) {
			SpaceBallButton button = new SpaceBallButton(label);
			button.addMouseListener(button);
			menu.add(button);
		}
		menu.setSize(200, 150);
		menu.setVisible(true);
	}
}
