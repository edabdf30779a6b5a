/*
 * Scans a snippet tree and parses each file's XML with TempXMLManager. The CSS files, title and
 * body it finds are stored on the file node. The body goes to a file named after the source plus
 * _snippet, and files with such names are typed BUILD_TEMP and skipped.
 */
package de.dorrilio.homegen.directory.snippet;

import de.dorrilio.homegen.TransformerException;
import de.dorrilio.homegen.directory.FileType;
import de.dorrilio.homegen.directory.GHBuilder;
import de.dorrilio.homegen.directory.GHFile;
import de.dorrilio.homegen.directory.utils.AbstractDirectoryScanner;
import de.dorrilio.homegen.xml.TempXMLManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.apache.commons.io.IOUtils;

/**
 * Scanner zum Einlesen von Verzeichnisbäumen.
 *
 *
 */
public final class SnippetSourceScanner extends AbstractDirectoryScanner {

    /**
     * Encoding used to parse the snippet and to write its body file.
     */
    private final String encoding;

    /**
     * Konstruktor.
     *
     * @param _rootSnippetDirectory
     *                              Das Root-Verzeichnis
     *
     */
    public SnippetSourceScanner(File _rootSnippetDirectory, GHBuilder _builder, String _encoding) {
        super(_rootSnippetDirectory, _builder);
        encoding = _encoding;
    }

    @Override
    protected void parseFile(GHFile _snippet) {
        // This cast needs a tree built by SnippetBuilder. Any other GHFile type throws
        // ClassCastException.
        SnippetHtmlFileImpl snippetHtmlFile = (SnippetHtmlFileImpl) _snippet;

        if (!(snippetHtmlFile.getFileType().equals(FileType.BUILD_TEMP))) {
            // Wird nur gemacht wenn der Snippet Input kein generierter ist
            FileInputStream fis;
            try {
                fis = new FileInputStream(snippetHtmlFile.getFile());
            } catch (FileNotFoundException ex) {
                throw new TransformerException(ex);
            }

            // Lese CSS-Dateien, Titel und Body aus dem XML-Snippet
            final TempXMLManager manager = new TempXMLManager(encoding);
            try {
                manager.parse(fis, snippetHtmlFile.getFile().getAbsolutePath());
            } finally {
                IOUtils.closeQuietly(fis);
            }
            snippetHtmlFile.addCSSFile(manager.getCss());
            snippetHtmlFile.setTitle(manager.getTitle());
            // getBody later reads the file back in this same encoding.
            snippetHtmlFile.setBody(manager.getBody(), encoding);
        }
    }
}
