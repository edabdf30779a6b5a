package de.dorrilio.homegen.velocity;

import de.dorrilio.homegen.TransformerException;

import java.io.StringWriter;
import java.io.Writer;

import org.apache.commons.io.IOUtils;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

/**
 * 
 * Utility-Klasse für die Interaktion mit der Velocity-Template-Engine.
 * 
 */
public final class VelocityUtils
{
    /**
     * 
     * Diese Utility-Methode wendet das Velocity-Template auf den Velocity-Context an.
     * 
     * @param velocityContext
     *            Konfigurierter Velocity-Context
     * @param templateFile
     *            Absoluter Pfadname zum Velocity-File
     * @param encoding
     *            Gewünschtes Encoding für das Template
     * 
     * @return Liefert das Resultat als String zurück.
     */
    public static String toString(VelocityContext velocityContext, String templateFile, String encoding)
    {
        // Declared outside the try so that finally can close it and the result can be read
        // afterwards.
        Writer writer = null;

        try
        {
            writer = new StringWriter();
            // The template is resolved through the Velocity configuration set up by
            // ContextFactory.
            Template template = Velocity.getTemplate(templateFile, encoding);
            template.merge(velocityContext, writer);
        }
        catch (ResourceNotFoundException ex)
        {
            // Every failure is wrapped in TransformerException, so callers handle a single
            // unchecked type.
            throw new TransformerException(ex);
        }
        catch (ParseErrorException ex)
        {
            throw new TransformerException(ex);
        }
        catch (Exception ex)
        {
            throw new TransformerException(ex);
        }
        finally
        {
            // Closing a StringWriter has no effect on its content, so toString below still returns
            // the rendered text.
            IOUtils.closeQuietly(writer);
        }

        return writer.toString();
    }

}
