package de.dorrilio.homegen.directory;

/**
 * Schnittstelle zum Bearbeiten von Dateien im Baum.
 *
 *
 */
public interface FileWorker {

    /**
     * Verarbeite die übergebene Datei.
     *
     * @param _file
     */
    void apply(GHFile _file);

    /**
     * Prüft, ob die übergebene Datei bearbeitet werden soll.
     *
     * @param _file
     *            Die {@link GHFile}-Instanz
     * @return <i>true</i>, wenn die übergebene Datei bearbeitet werden kann, sonst
     *         <i>false</i>
     */
    boolean accept(GHFile _file);
}
