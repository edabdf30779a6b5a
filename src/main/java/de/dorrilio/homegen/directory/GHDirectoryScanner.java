package de.dorrilio.homegen.directory;

/**
 * Schnittstelle zum scannen eines Verzeichnisbaumes.
 *
 *
 */
public interface GHDirectoryScanner {

    /**
     * Scanne den konfigurierten Verzeichnisbaum und gib diesen zurück. Alle
     * Dateien im Verzeichnisbaum werden bei diesem Vorgang eingelesen.
     *
     * @return
     */
    GHDirectory scan();
}
