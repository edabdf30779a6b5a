package de.dorrilio.homegen.navigation;

import org.apache.commons.lang.StringUtils;

/**
 * Repräsentiert die Basis eines Links in der Webseite. Die Klasse ist die SuperKlasse für alle Klasse die einen Link
 * enthalten. Die Klasse stellt das Attribut für das URL bereit und bietet ein paar Methoden für die Verarbeitung der
 * URL.
 * 
 */
public class HRef
{
    /**
     * Substituted when a leading "./" or "/" is stripped.
     */
    private static final String EMPTY = "";

    /**
     * One sequence shared by every HRef subclass, so an Image and an Item never get the same id.
     */
    private static long counter;

    private final long id;

    static
    {
        counter = 0;
    }

    private String href;

    //
    // Konstruktoren
    //

    /**
     * Erzeugt eine Instanz und vergibt eine eindeutige Id.
     */
    public HRef()
    {
        // Ids start at 0 and increase by one per instance within a class loader.
        id = counter++;
    }

    //
    // Getter und Setter Methoden
    //

    /**
     * Dient nur intern mit Anwendungen extern der Seite zu arbeiten.
     * 
     * return Id
     */
    public final long getId()
    {
        return id;
    }

    /**
     * Removes at most one leading "./" or "/" per call and stores the result, so "/a/b.html"
     * becomes "a/b.html". A value such as "//a" loses one more slash on each further call.
     */
    public final String getHref()
    {
        // Falls der Link die Form
        // ./xyx/index.html oder /xyz/index.html besitzt
        if (href != null && href.startsWith("./"))
        {
            this.href = StringUtils.replace(this.href, "./", EMPTY, 1);
        }
        else if (href != null && href.startsWith("/"))
        {
            this.href = StringUtils.replace(this.href, "/", EMPTY, 1);
        }

        return href;
    }

    public final void setHref(String value)
    {
        href = value;
    }

    //
    // Offene Methoden
    //
    public final boolean isHrefBlank()
    {
        // Goes through getHref, so the stored value is normalized as a side effect.
        return StringUtils.isBlank(this.getHref());
    }

    public final boolean isExtern()
    {
        if (StringUtils.isBlank(this.getHref()))
        {
            return false;
        }
        else
        {
            return this.getHref().startsWith("http://") || this.getHref().startsWith("https://");
        }
    }
}
