package de.dorrilio.homegen.directory;

import java.io.File;
import java.util.List;

/**
 * Basis-Schnittstelle für Datei- und Verzeichnisobjekte.
 *
 *
 */
public interface GHEntry {

    /**
     * Root-Verzeichnis-Konstante
     */
    String ROOT_DIR = "/";

    /**
     * Gibt den Namen dieses Eintrages zurück. Bei einer Datei entspricht das dem
     * Dateiname inkl. Extension. Bei einem Verzeichnis wird der Verzeichnisname
     * zurückgegeben. Handelt es sich beim "aktuell" Verzeichnis um das RootVerzeichnis,
     * so wird "/" zurückgegeben.
     *
     * @return
     */
    String getName();

    /**
     * Gibt den vollen Pfad zu einem Eintrag zurück.
     *
     * @return
     */
    String getPath();

    /**
     * Gibt die Liste der Verzeichnisse zurück, die Teil des Pfades dieses
     * Eintrages ist.
     *
     * @return Liste der Verzeichnisse
     */
    List<GHDirectory> getDirectoryPath();

    /**
     * Gibt das assoziierte Dateiobjekt zurück.
     *
     * @return
     */
    File getFile();

    /**
     * Prüft, ob die übergebene Datei neuer ist, das diese.
     *
     * @param _otherFile
     *            Die andere Datei
     * @return <i>true</i>, wenn die andere Datei neuer ist, sonst <i>false</i>
     */
    boolean isNewer(GHEntry _otherFile);

    /**
     * Gibt die Ebene dieses Objektes im Dateibaum zurück. Das Root-Verzeichnis
     * befindet sich dabei auf Ebene 0.
     *
     * @return Die Ebene dieses Objekts im Dateibaum
     */
    int getLevelFromRoot();

    /**
     * Gibt den Dateibaum unter diesem Objekt als String-Struktur zurück.
     *
     * @return Der Baum als String
     */
    String printGraph();
}
