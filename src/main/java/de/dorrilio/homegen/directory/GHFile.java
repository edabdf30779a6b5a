package de.dorrilio.homegen.directory;

/**
 * Schnittstelle für einen FileEntry.
 *
 *
 */
public interface GHFile extends GHEntry {

    /**
     * Gibt den Namen der Datei und den vollen Pfad zurück.
     *
     * @return
     */
    String getNameAndPath();

    /**
     * Gibt das zugehörige Verzeichnis zurück.
     *
     * @return
     */
    GHDirectory getDirectory();

    /**
     * Gibt den Dateityp zurück.
     *
     * @return
     */
    FileType getFileType();

    /**
     * Gibt den Namen der Datei ohne die Extension und ohne das der Dateiname
     * führende Verzeichnis.
     *
     * @return Der Dateiname ohne Extension
     */
    String getNameWithoutExtension();

    /**
     * Gibt die Extension zurück
     *
     * @return Die Extension
     */
    String getExtension();
}
