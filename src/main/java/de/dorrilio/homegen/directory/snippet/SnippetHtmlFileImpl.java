package de.dorrilio.homegen.directory.snippet;

import de.dorrilio.homegen.TransformerException;
import de.dorrilio.homegen.directory.GHDirectory;
import de.dorrilio.homegen.directory.utils.AbstractGHFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * HTML Snippet Datei.
 *
 *
 *
 */
final class SnippetHtmlFileImpl extends AbstractGHFile implements SnippetHtmlFile {

    /**
     * Konstruktor.
     *
     * @param _file
     * @param _directory
     * @param _path
     */
    public SnippetHtmlFileImpl(File _file, GHDirectory _directory, String _path) {
        super(_file, _directory, _path);
    }

    /**
     * Keeps insertion order; duplicates are not removed.
     */
    private final List<String> cssFiles = new LinkedList<String>();

    private String title;

    /**
     * Null until setBody runs; getBody before that throws a NullPointerException, which is not
     * wrapped.
     */
    private File body;

    /**
     * Gibt eine Liste aller CSS-Dateien zurück.
     *
     * @return
     */
    @Override
    public String[] getCSSFiles() {
        // return a fresh copy as array
        return cssFiles.toArray(new String[cssFiles.size()]);
    }

    void addCSSFile(String cssFile) {
        cssFiles.add(cssFile);
    }

    void addCSSFile(List<String> _cssFiles) {
        cssFiles.addAll(_cssFiles);
    }

    /**
     * Gibt den Titel zurück.
     *
     * @return Der Titel
     */
    @Override
    public String getTitle() {
        return title;
    }

    void setTitle(String value) {
        title = value;
    }

    /**
     * Gibt den fertigen Body zurück. Dabei wird die temporäre Datei eingelesen und als
     * String zurückgegeben.
     *
     * @return Der Body
     */
    @Override
    public String getBody(final String _encoding) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(body);
            // Decoding with another encoding than setBody used can change non-ASCII characters.
            return IOUtils.toString(fis, _encoding);
        } catch (FileNotFoundException ex) {
            throw new TransformerException(ex);
        } catch (IOException ex) {
            throw new TransformerException(ex);
        } finally {
            // The stream is closed on success and on failure; read errors arrive as
            // TransformerException.
            IOUtils.closeQuietly(fis);
        }
    }

    /**
     * Gibt direkt das {@link File}-Handle zu dem Body zurück.
     *
     * @return Das {@link File}-Handle
     */
    File getBodyFileHandle() {
        return body;
    }

    /**
     * Setze den Body. Dabei wird der Body in eine temporäre Datei geschrieben
     * um Memory zu sparen.
     *
     * @param value Der Body zum Schreiben in die Datei
     * @param _encoding Die Kodierung, mit der {@link #getBody(String)} die Datei liest
     *
     */
    void setBody(String value, String _encoding) {
        // The temporary file is the entry name plus "_snippet" in the same directory, e.g.
        // "index.xml" gives "index.xml_snippet", which FileType classifies as BUILD_TEMP.
        final StringBuilder buf = new StringBuilder(getName());
        buf.append("_snippet");

        body = new File(getDirectory().getFile(), buf.toString());

        FileOutputStream fos = null;

        try {
            // An existing file of that name is overwritten.
            fos = new FileOutputStream(body);

            IOUtils.write(value, fos, _encoding);
        } catch (FileNotFoundException ex) {
            throw new TransformerException(ex);
        } catch (IOException ex) {
            throw new TransformerException(ex);
        } finally {
            IOUtils.closeQuietly(fos);
        }
    }
}
