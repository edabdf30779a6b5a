package de.dorrilio.homegen.util;

/**
 * 
 * Implementiert die wichtigsten Eigenschaften für einen Zugriff auf alle relevanten XML-Files innerhalb des
 * <code>rootWww</code> - Verzeichnis.
 * 
 */
public abstract class HomepageFilesUtil
{
    /**
     * 
     * Ein Array mit Dateinamen bzw. Pfaden, auf welche sich der Task bezieht.
     * 
     */
    private String[] files = new String[0];
    /**
     * excludes, includes and baseDir stay null until set; files starts as an empty array.
     */
    private String[] excludes;
    private String[] includes;
    private String baseDir;

    /**
     * Gibt alle relevanten Dateien zurück, welche über die beiden Eigenschaften <code>includes</code> und
     * <code>excludes</code> eingegrenzt wurden.
     * 
     * @return Ein Array mit dem Namen + Dateiname vorgestellt durch das Zielverzeichnis <code>baseDir</code>.<br>
     *         Beispiel: <i>{basdir}/index.html</i>
     * 
     */
    public final String[] getFiles()
    {
        // Returns the stored array itself, so callers share it with this object.
        return files;
    }

    /**
     * 
     * Setzt alle relevanten Dateien, auf welche der Tasks sich bezieht.
     * 
     * @param values
     *            Alle relevante Dateinamen eines Task-Durchgangs.
     */
    protected final void setFiles(String[] values)
    {
        // Stores the reference as given; null is accepted and is then returned by getFiles.
        files = values;
    }

    /**
     * 
     * Name(n) bzw. Pfad(e) für alle Dateien, die <b>nicht</b> erzeugt werden sollen.
     * <p>
     * <i>Default</i>: <b><code>null</code></b>
     * 
     * @return Ein Array von allen Dateien, die ignoriert bzw. nicht erzeugt werden sollen.
     * 
     */
    public final String[] getExcludes()
    {
        return excludes;
    }

    /**
     * 
     * Name(n) bzw. Pfad(e) für alle Dateien, die <b>nicht</b> erzeugt werden sollen.
     * <p>
     * <i>Default</i>: <b><code>null</code></b>
     * 
     * @param theExcludes
     *            Dateien, welche bei dem Tasks nicht berücksichtigt bzw. ingorieret werden sollen.
     * 
     */
    public final void setExcludes(String[] theExcludes)
    {
        // The array is kept as given, so later changes to it are visible here.
        excludes = theExcludes;
    }

    /**
     * 
     * Name(n) bzw. Pfad(e) für alle Dateien, die bearbeitet werden sollen.
     * <p>
     * <i>Default</i>: <b><code>null</code></b>
     * 
     * @return Ein Array von allen Dateien, die bearbeitet werden sollen.
     * 
     */
    public final String[] getIncludes()
    {
        return includes;
    }

    /**
     * 
     * Name(n) bzw. Pfad(e) für alle Dateien, die bearbeitet werden sollen.
     * <p>
     * <i>Default</i>: <b><code>null</code></b>
     * 
     * @param theIncludes
     *            Nur alle Dateien die hier angegeben werden, werden im Zielverzeichnis bearbeitet bzw. ersetzt.
     * 
     */
    public final void setIncludes(String[] theIncludes)
    {
        // Kept by reference like the excludes.
        includes = theIncludes;
    }

    /**
     * Gibt das Zielverzeichnis an.
     * 
     * Return baseDir
     */
    public final String getBaseDir()
    {
        return baseDir;
    }

    /**
     * 
     * Das Root-Verzeichnis für das zu bearbeitende Zielverzeichnis.
     * 
     * @param value
     *            Zielverzeichnis
     * 
     */
    public final void setBaseDir(String value)
    {
        // Prefix used for the entries returned by getFiles, for example {baseDir}/index.html.
        baseDir = value;
    }
}
