package de.dorrilio.homegen.velocity;

import de.dorrilio.basic.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.slf4j.Logger;
import org.xml.sax.SAXException;

/**
 * 
 * Dient der Erzeugung des Velocity-Context für das <i>homegen</i>-Plugin. Es wird per Default kein Velocity-Tool
 * definiert.
 * 
 */
public class ContextFactory
{
    private static final Logger log = LoggerFactory.make();

    /**
     * Definiert das Verzeichnis, auf welches <b>.</b> abgebildet wird.
     */
    public static final String ROOT_DIR = "wwwRootDir";

    /**
     * Used for both input and output encoding of Velocity.
     */
    private final String encoding;

    /**
     * Erzeugt den Kontext anhand der Eigenschaften die im Konstruktor übergeben werden.
     * 
     * @param _encoding
     *            Encoding des Systems.
     */
    public ContextFactory(String _encoding)
    {
        encoding = _encoding;
    }

    /**
     * 
     * Statische Methode zum Erzeugen des Context ohne eine Instanz von <code>ContextFactory</code> zu verwenden.
     * 
     * @param _encoding
     *            Encoding des Systems.
     * 
     * @return Liefert den von <b>Velocity</b> erzeugten Kontext zur späteren Verwendung in den übergebenen
     *         Velocity-Vorlagen zurück.
     */
    public static VelocityContext createContext(String _encoding)
    {
        // Every checked failure is logged and rethrown unchecked, so callers need no throws
        // clause.
        try
        {
            return new ContextFactory(_encoding).createContext0();
        }
        catch (SAXException ex)
        {
            log.error("SAXException", ex);
            throw new RuntimeException(ex);
        }
        catch (IOException ex)
        {
            log.error("IOException", ex);
            throw new RuntimeException(ex);
        }
        catch (Exception ex)
        {
            log.error("Exception", ex);
            throw new RuntimeException(ex);
        }
    }

    private VelocityContext createContext0() throws IOException, SAXException, Exception
    {
        // Velocity initialisieren
        this.initVelocity();

        // Den Context erzeugen
        VelocityContext context = new VelocityContext();

        // Five or more M letters give the full month name in the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd. MMMMM yyyy");

        String date = formatter.format(new Date());
        //
        // Date - Beinhaltet das aktuelle Datum.
        //
        context.put("date", date);

        //
        // CSS, Images und Js Verzeichnis
        //
        context.put("jscriptDir", "js");
        context.put("cssDir", "css");
        // Fixed directory names relative to the web root.
        context.put("imageDir", "images");

        //
        // wwwRootDir
        //
        context.put(ROOT_DIR, ".");

        return context;
    }

    /**
     * Initialisiert <b>Velocity</b> das diese für die Verarbeitung von Velocity-Templates vorbereitet ist.
     * 
     * @throws Exception
     *             Anormales Verhalten
     */
    private void initVelocity() throws Exception
    {
        Properties p = new Properties();

        // velocity.properties aus den Plugin-Ressourcen laden
        InputStream in = ContextFactory.class.getResourceAsStream("/plugin-resources/velocity.properties");
        try
        {
            p.load(in);
        }
        finally
        {
            in.close();
        }

        // Set after loading, so these values always override the encodings in velocity.properties.
        p.setProperty("input.encoding", encoding);
        p.setProperty("output.encoding", encoding);

        // Initializes the static Velocity singleton that VelocityUtils and SnippetToPageWorker
        // use.
        Velocity.init(p);
    }
}
