package de.dorrilio.homegen.directory;

import java.io.File;
import java.util.List;

/**
 * Builder-Schnittstelle.
 *
 *
 */
public interface GHBuilder {

    /**
     * Baue einen Root-Verzeichnis-Eintrag.
     *
     * @param _rootDirectory
     *                       Das Root-Verzeichnis
     * @return Das erzeugte {@link GHDirectory}-Objekt
     */
    GHDirectory buildRootDirectory(File _rootDirectory);

    /**
     * Baue einen Unter-Verzeichnis-Eintrag.
     *
     * @param _root Das Parent-Verzeichnis-Objekt
     * @param _file Das Verzeichnis
     * @param _path Der Verzeichnispfad
     * @return Das erzeugte {@link GHDirectory}-Objekt
     */
    GHDirectory buildDirectory(GHDirectory _root, File _file, String _path);

    /**
     * Baue einen Datei-Eintrag.
     *
     * @param _file Das Datei-Objekt
     * @param _dir Das Verzeichnis-Objekt
     * @param _path Der Pfad zu der Datei
     * @return Das erzeugte {@link GHFile}-Objekt
     */
    GHFile buildFile(File _file, GHDirectory _dir, String _path);

    /**
     * Finde alle für einen speziellen Builder relevanten Dateien in einem
     * Verzeichnis.
     *
     * @param _dir
     *            Das Verzeichnis
     * @return Die Liste aller zu bearbeitenden Dateien.
     */
    List<File> findFiles(GHDirectory _dir);
}
