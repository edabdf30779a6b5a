package de.dorrilio.homegen.navigation;

/**
 * Ein CSS File welches in der Navigation angegeben wird.
 */
public class CssFile
{
    /**
     * Filled from the body text of the css/file element by the parser.
     */
    private String file;

    /**
     * 
     * Gibt den Namen des CSS-Files zurück.
     * 
     * @return file
     */
    public final String getFile()
    {
        return file;
    }

    /**
     * 
     * Setzt den Name des CSS-Files.
     * 
     * @param _file
     *            Name des CSS-Files.
     */
    public final void setFile(String _file)
    {
        file = _file;
    }

    /**
     * 
     * {@inheritDoc}
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Returns the file name itself, so it is null while no name is set.
        return file;
    }
}
