package de.dorrilio.homegen.worker;

import de.dorrilio.homegen.directory.FileType;
import de.dorrilio.homegen.directory.FileWorker;
import de.dorrilio.homegen.directory.GHFile;
import de.dorrilio.homegen.directory.utils.GHFileUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 
 * Ersetzt '@'-TokenWerte in allen Datein, die gescannt werden dürfen.
 * 
 * 
 */
public final class FilterReplaceWorker implements FileWorker
{
    /**
     * A copy of the properties made once at construction; later changes to the Properties object
     * are not seen.
     */
    private final Map<String, String> tokens = new HashMap<String, String>();

    private final String encoding;

    /**
     * 
     * Erzeugt einen Replace-Worker anhand der übergebenen Eigenschaften.
     * 
     * @param _tokens
     *            Ersetzungs-Tokens in der Form <tt>@token@</tt>
     * @param _encoding
     *            Aktuelles Encoding des Systems
     */
    public FilterReplaceWorker(Properties _tokens, String _encoding)
    {
        encoding = _encoding;

        // Für das Ersetzen die Map füllen.
        for (Object key : _tokens.keySet())
        {
            // Values are stored as strings. A Properties object cannot hold null values, so
            // toString does not meet null.
            tokens.put(key.toString(), _tokens.get(key).toString());
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see de.dorrilio.homegen.directory.FileWorker#accept(de.dorrilio.homegen.directory.GHFile)
     */
    @Override
    public boolean accept(GHFile file)
    {
        // Images and build temporaries are skipped. All other types, including the navigation
        // file, have their tokens replaced.
        if (file.getFileType().equals(FileType.IMAGE) || file.getFileType().equals(FileType.BUILD_TEMP))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see de.dorrilio.homegen.directory.FileWorker#apply(de.dorrilio.homegen.directory.GHFile)
     */
    @Override
    public void apply(GHFile file)
    {
        // Dateien bearbeiten.
        GHFileUtils.replaceInFile(file.getFile(), tokens, encoding);
    }
}
