package de.dorrilio.basic.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * Hilfsmethoden für Dateien, Pfade und Classpath-Ressourcen.
 */
public final class DorriLioFileUtils {

	private DorriLioFileUtils() {
		// Utility-Klasse
	}

	/**
	 * Gibt den relativen Pfad von einer Seite in einem Verzeichnis der
	 * übergebenen Ebene zurück zum Root-Verzeichnis: <b>.</b> auf Ebene 0,
	 * <b>..</b> auf Ebene 1, <b>../..</b> auf Ebene 2.
	 * 
	 * @param _level Die Ebene des Verzeichnisses
	 * @return Der relative Pfad zum Root-Verzeichnis
	 */
	public static String pathToRoot(int _level) {
		if (_level <= 0) {
			return ".";
		}
		StringBuilder buf = new StringBuilder("..");
		for (int index = 1; index < _level; index++) {
			buf.append("/..");
		}
		return buf.toString();
	}

	/**
	 * Legt unterhalb des Basisverzeichnisses die Verzeichnisse an,
	 * in denen die übergebene Datei liegt.
	 * 
	 * @param _baseDir Das Basisverzeichnis
	 * @param _nameAndPath Pfad und Name der Datei relativ zum Basisverzeichnis
	 */
	public static void createFilePath(String _baseDir, String _nameAndPath) {
		File parent = new File(_baseDir, _nameAndPath).getParentFile();
		try {
			FileUtils.forceMkdir(parent);
		} catch (IOException ex) {
			throw new IllegalStateException("Directory '" + parent + "' can not be created.", ex);
		}
	}

	/**
	 * Normalisiert einen Pfad auf Schrägstriche ('/') als Trennzeichen.
	 * 
	 * @param _path Der Pfad
	 * @return Der normalisierte Pfad
	 */
	public static String normalizePath(String _path) {
		return FilenameUtils.separatorsToUnix(_path);
	}

	/**
	 * Gibt den Dateinamen, d.h. das letzte Segment eines Pfades, zurück.
	 * 
	 * @param _path Der Pfad
	 * @return Der Dateiname
	 */
	public static String getFileName(String _path) {
		return FilenameUtils.getName(_path);
	}

	/**
	 * Öffnet eine Ressource aus dem Classpath.
	 * 
	 * @param _resource Der Name der Ressource, z.B. <i>plugin-resources/xsl/yaml/web.xsl</i>
	 * @return Der Stream der Ressource oder <i>null</i>, wenn sie nicht existiert
	 */
	public static InputStream classpathLoader(String _resource) {
		return DorriLioFileUtils.class.getClassLoader().getResourceAsStream(_resource);
	}
}
