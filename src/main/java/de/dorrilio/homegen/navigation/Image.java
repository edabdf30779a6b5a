package de.dorrilio.homegen.navigation;

/**
 * Repräsentiert ein Bild auf der Webseite. Bildversendungen sind unter anderem in der linken Navigation zu finden.
 * 
 */
public final class Image extends HRef
{
    /**
     * The image source, kept apart from the link target inherited from HRef.
     */
    private String src;

    //
    // Getter & Setter Methoden
    //

    public String getSrc()
    {
        return this.src;
    }

    public void setSrc(String value)
    {
        src = value;
    }
}
