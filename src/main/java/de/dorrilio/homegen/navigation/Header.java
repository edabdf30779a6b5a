package de.dorrilio.homegen.navigation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Header für die HTML Seite.
 * 
 */
public final class Header
{
    /**
     * Titel der Seite. Wird als Tag &lt;title/&gt; an Velocity übergeben.
     */
    private String title;

    /**
     * Überschrift für die Webseite.
     */
    private String headline;

    private String impressum;

    /**
     * Used whenever no impressum href was configured.
     */
    private static final String IMPRESSUM_DEFAULT = "impressum.html";

    //
    // Getter und Setter
    //
    public String getTitle()
    {
        return title;
    }

    public void setTitle(String value)
    {
        title = value;
    }

    public String getHeadline()
    {
        return headline;
    }

    public void setHeadline(String value)
    {
        headline = value;
    }

    public String getImpressum()
    {
        // Blank values (null, empty, whitespace only) fall back to the default, so the result is
        // never blank.
        String result = IMPRESSUM_DEFAULT;

        if (StringUtils.isNotBlank(impressum))
        {
            result = impressum;
        }

        return result;
    }

    public void setImpressum(String value)
    {
        this.impressum = value;
    }

    //
    // Offene Methoden
    //
    public boolean isDefaultImpressum()
    {
        // True exactly when getImpressum returns the default.
        return StringUtils.isBlank(impressum);
    }

    //
    // CSS Datein
    //

    private final List<CssFile> cssFiles = new ArrayList<CssFile>();

    /**
     * Returns the live list; changes made through it affect this header.
     */
    public List<CssFile> getCssFiles()
    {
        return this.cssFiles;
    }

    /**
     * 
     * Fügt den übergebenen CSS-File zur Liste der Css-Dateien hinzu.
     * 
     * @param _cssFile
     */
    public void addCssFile(CssFile _cssFile)
    {
        cssFiles.add(_cssFile);
    }
}
