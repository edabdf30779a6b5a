package de.dorrilio.xml;

import java.io.IOException;

import org.dom4j.io.XMLWriter;

/**
 * Hilfsmethoden für die XML-Verarbeitung.
 */
public final class XMLUtils {

	private XMLUtils() {
		// Utility-Klasse
	}

	/**
	 * Schließt den übergebenen {@link XMLWriter} und ignoriert dabei Fehler.
	 * 
	 * @param _writer Der Writer, darf <i>null</i> sein
	 */
	public static void close(XMLWriter _writer) {
		if (_writer != null) {
			try {
				_writer.close();
			} catch (IOException ex) {
				// wird ignoriert
			}
		}
	}
}
