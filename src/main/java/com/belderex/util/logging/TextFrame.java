/*
 * Shows the given text in a scrollable text area in a 600 by 300 window, made visible as soon as
 * it is constructed.
 */
package com.belderex.util.logging;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class TextFrame extends JFrame
{
	public TextFrame(String title,String text)
	{
		setTitle(title);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(BorderLayout.CENTER,new JScrollPane(new JTextArea(text)));
		setSize(600,300);
		setLocation(200,200);
		show();
	}
}
