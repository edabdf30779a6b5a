package de.dorrilio.homegen.util;

/**
 * Setzt den System-Schalter gemäß der Konfigurationsdatai.
 * 
 */
public final class SystemPropertySetter
{
    /**
     * Name of the system property that run sets.
     */
    private String systemId;

    private String sytemValue;

    //
    // Getter und Setter
    //

    public String getSystemId()
    {
        return systemId;
    }

    public void setSystemId(String value)
    {
        systemId = value;
    }

    public String getSytemValue()
    {
        return sytemValue;
    }

    public void setSytemValue(String value)
    {
        sytemValue = value;
    }

    //
    // Offene Methoden
    //

    /**
     * Führt das Setzen der System-Eigenschaft je nach Konfiguration aus.
     */
    public void run()
    {
        // Throws NullPointerException if the id or value is null and IllegalArgumentException if
        // the id is empty. The value stays set for the rest of the JVM.
        System.setProperty(this.getSystemId(), this.getSytemValue());
    }
}
