package de.dorrilio.homegen.directory;

import de.dorrilio.basic.file.DorriLioFileUtils;

import java.io.File;

import org.apache.commons.lang.StringUtils;

/**
 * Enaumeration enthält alle Dateitypen die von Homegen behandelt werden
 *
 */
public enum FileType {

    /**
     * XML-Dateien
     */
    XML,
    /**
     * HTML-Dateien
     */
    HTML,
    /**
     * Bilder
     */
    IMAGE,
    /**
     * CSS-Dateien
     */
    CSS,
    /**
     * Javascript-Dateien
     */
    JAVASCRIPT,
    /**
     * XML-Dateien, vorallem Auszüge von HTML-Dateien
     */
    XML_SNIPPET,
    /**
     * Die von der Navigation-Serie erzeugte navigation.xml-Datei
     */
    NAVIGATION_XML,
    /**
     * Alle von Homegen erzeugten Build-Dateien
     */
    BUILD_TEMP,
    /**
     * Ein unbekannter Dateityp
     */
    UNKNOWN_FILE_TYPE;

    /**
     * Gibt den Enum-Type zu einer {@link File}-Instanz zurück
     *
     * @param _file
     *            Die {@link File}-Instanz
     * @return
     */
    public static FileType findType(final File _file) {
        // A null file fails here with a NullPointerException before any name check.
        return FileType.findType(_file.getName());
    }

    /**
     * Gibt den Enum-Type zu einer Datei zurück
     *
     * @param _fileName
     *            Der Name der Datei
     * @return
     */
    public static FileType findType(final String _fileName) {
        String fileName = DorriLioFileUtils.getFileName(_fileName);

        // Only one leading slash is removed, so "/navigation.xml" still matches the exact name
        // test below.
        if (fileName.startsWith("/")) {
            fileName = StringUtils.removeStart(fileName, "/");
        }

        // Matches the body files written by SnippetHtmlFileImpl.setBody, e.g. "index.xml_snippet",
        // which SnippetSourceScanner skips.
        if (fileName.endsWith("_snippet")) {
            return FileType.BUILD_TEMP;
        }

        // Must come before the ".xml" test, or navigation.xml would be typed XML.
        if (StringUtils.equals(fileName,"navigation.xml")) {
            return FileType.NAVIGATION_XML;
        }

        // Suffix tests are case-sensitive: "photo.JPG" ends as UNKNOWN_FILE_TYPE.
        if (fileName.endsWith(".js")) {
            return FileType.JAVASCRIPT;
        }

        if (fileName.endsWith(".xml")) {
            return FileType.XML;
        }

        if (fileName.endsWith(".html")) {
            return FileType.HTML;
        }

        if (fileName.endsWith(".htm")) {
            return FileType.HTML;
        }

        if (fileName.endsWith(".css")) {
            return FileType.CSS;
        }

        if (fileName.endsWith(".jpg")) {
            return FileType.IMAGE;
        }

        if (fileName.endsWith(".jpeg")) {
            return FileType.IMAGE;
        }

        if (fileName.endsWith(".gif")) {
            return FileType.IMAGE;
        }

        if (fileName.endsWith(".tif")) {
            return FileType.IMAGE;
        }

        return FileType.UNKNOWN_FILE_TYPE;
    }
}
