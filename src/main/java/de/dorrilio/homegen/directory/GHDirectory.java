package de.dorrilio.homegen.directory;

import java.util.Iterator;
import java.util.List;

/**
 * Interface für einen DirectoryEntry.
 *
 *
 */
public interface GHDirectory extends GHEntry {

    /**
     * Prüft, ob es sich bei diesem Verzeichnis um das Root-Verzeichnis handelt.
     *
     * @return
     */
    boolean isRootDir();

    /**
     * Gibt den Parent dieses DirectoryEntries zurück.
     *
     * @return
     */
    GHDirectory getParent();

    /**
     * Gibt das Root-Objekt zurück.
     *
     * @return
     */
    GHDirectory getRoot();

    /**
     * Gibt alle enthaltenen Verzeichnisse als Liste zurück.
     *
     * @return
     */
    List<GHDirectory> getDirectories();

    /**
     * Find und gibt das Unterverzeichnis mit dem übergebenen Namen zurück.
     *
     * @param _name Der Name des Unterverzeichnisses
     * @return Das entsprechende Unterverzeichnis-Objekt
     */
    GHDirectory getDirectory(String _name);

    /**
     * Füge ein Unterverzeichnis hinzu.
     *
     * @param _newDir Das Unterverzeichnis-Objekt
     */
    void addDirectory(GHDirectory _newDir);


    /**
     * Gibt alle enthaltenen Dateien (ohne Berücksichtigung der Unterverzeichnisse)
     * als Liste zurück.
     *
     * @return
     */
    List<GHFile> getFiles();


    /**
     * Gibt einen {@link Iterator} über alle enthaltenen Dateien (als {@link GHFile}
     * zurück.
     *
     * @return
     */
    Iterator<GHFile> iterator();

    /**
     * Gibt alle zugehörigen Dateien inklusive aller Unterverzeichnisse zurück.
     *
     * @return
     */
    List<GHFile> getAllFiles();

    /**
     * Sucht und gibt die Datei mit dem übergebenen Namen zurück, oder
     * <i>null</i>, wenn keine Datei diesen Namen hat.
     *
     * @param _fileName
     * @return
     */
    GHFile getFile(String _fileName);

    /**
     * Bearbeite alle zugehörigen Dateien (inklusive der Unterverzeichnisse)
     * mit dem übergebenen {@link FileWorker}.
     *
     * @param _worker
     *            Der Worker
     */
    void apply(FileWorker _worker);

    /**
     * Sucht die übergebene Datei im Root Verzeichnis.
     *
     * @param _searchedFile
     *            Die Datei, nach der gesucht werden soll.
     * @return Das gefundene Datei-Objekt oder <i>null</i>, wenn das gesuchte Objekt
     *         nicht existiert.
     */
    GHFile findFile(final GHFile _searchedFile);

    /**
     * Sucht die Datei mit dem übergebenen Namen.
     *
     * @param _searchedFile
     *            Das Verzeichnis indem gesucht werden soll
     * @param _fileName
     *            Der zu suchende Dateiname
     * @return Das Ergebnis oder <i>null</i> wenn nichts gefunden wurde.
     */
    GHFile findFile(final GHFile _searchedFile, final String _fileName);

    /**
     * Füge eine Datei zu diesem Verzeichnis hinzu.
     *
     * @param _file Das Datei-Objekt
     */
    void addFile(GHFile _file);
}
