package de.dorrilio.homegen.worker;

import de.dorrilio.basic.file.DorriLioFileUtils;
import de.dorrilio.homegen.DirectoryHolder;
import de.dorrilio.homegen.TransformerException;
import de.dorrilio.homegen.config.GHConfiguration;
import de.dorrilio.homegen.directory.FileType;
import de.dorrilio.homegen.directory.FileWorker;
import de.dorrilio.homegen.directory.GHDirectory;
import de.dorrilio.homegen.directory.GHFile;
import de.dorrilio.homegen.directory.file.FileBuilder;
import de.dorrilio.homegen.directory.snippet.SnippetHtmlFile;
import de.dorrilio.homegen.directory.utils.GHFileUtils;
import de.dorrilio.homegen.navigation.Navigation;
import de.dorrilio.homegen.velocity.VelocityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

/**
 * 
 * Dieser Worker erzeugt aus einem {@link SnippetHtmlFile} eine <i>fertige</i> <code>HTML</code>-Datei. Die
 * Verzeichnistiefe wird vorher ermittelt.
 * 
 * 
 */
public final class SnippetToPageWorker implements FileWorker
{
    /**
     * Log
     */
    private static Log log = LogFactory.getLog(SnippetToPageWorker.class);

    private final GHConfiguration configuration;

    private final DirectoryHolder directoryHolder;

    private final VelocityContext velocityContext;

    private final List<GHFile> modifiedFiles;

    private final boolean force;

    /**
     * 
     * Stellt die aktuelle Datei bereit, welche erzeugt bzw. generiert werden soll. Der Inhalt wird bereits in der
     * {@link #accept(GHFile)}-Methode geprüft ob diese bereits vorhanden sind oder neuer ist als die Quelldatei.
     */
    private GHFile targetFile;

    private final FileBuilder fileBuilder = new FileBuilder();

    /**
     * 
     * Erzeugt einen Builder um aus einem Snippet eine gerenderte HTML-Seite zu erzeugen.
     * 
     * @param _config
     *            Konfigurationsdaten
     * @param _directoryHolder
     *            Die Verzeichnisstruktur die zum erzeugen notwendig ist.
     * @param _velocityContext
     *            Alle initialen Daten für die Velocity-Template-Engine
     * @param _modifiedFiles
     *            Liste, welche alle geänderten Dateien erfassen kann.
     * @param _force
     *            Mit <code>true</code> wird das erzeugen unabhängig von Datenänderung erzwungen.
     */
    public SnippetToPageWorker(
        GHConfiguration _config,
        DirectoryHolder _directoryHolder,
        VelocityContext _velocityContext,
        List<GHFile> _modifiedFiles,
        boolean _force)
    {
        configuration = _config;
        directoryHolder = _directoryHolder;
        velocityContext = _velocityContext;
        modifiedFiles = _modifiedFiles;
        force = _force;
    }

    /**
     * {@inheritDoc}
     * 
     * @see de.dorrilio.homegen.directory.FileWorker#accept(de.dorrilio.homegen.directory.GHFile)
     */
    @Override
    public boolean accept(GHFile file)
    {
        // Finds the target with the html extension, because each XML snippet becomes an .html
        // page.
        targetFile = directoryHolder.getTargetWwwDirectory().findFile(file, "html");

        boolean fileIsNewer = true;

        // With force the timestamp check is skipped, but the type and name filter still applies.
        if (force == false)
        {
            fileIsNewer = file.isNewer(targetFile);
        }

        // Only XML snippets become pages. leftcontent.xml and rightcontent.xml are only merged
        // into other pages as side content. Names carry a leading slash.
        boolean accept =
            fileIsNewer && file.getFileType().equals(FileType.XML) && file.getName().equals("/leftcontent.xml") == false
                && file.getName().equals("/rightcontent.xml") == false;

        if (accept)
        {
            if (log.isInfoEnabled())
            {
                log.info("Second transformation of file '" + file.getNameAndPath() + "' at level '"
                    + file.getLevelFromRoot() + "'.");
            }

            // A status is sent for accepted and rejected files alike, so every scanned file is
            // reported.
            configuration.getStatusChannel().sendStatus(
                "Second transformation of file '" + file.getNameAndPath() + "'.");
        }
        else
        {
            configuration.getStatusChannel().sendStatus(
                "Second transformation of file '" + file.getNameAndPath() + "' canceled.");
        }

        return accept;
    }

    /**
     * {@inheritDoc}
     * 
     * @see de.dorrilio.homegen.directory.FileWorker#apply(de.dorrilio.homegen.directory.GHFile)
     */
    @Override
    public void apply(GHFile file)
    {
        // Tasks auf dem SnippetHtmlFile ausführen
        this.generateHtmlFile((SnippetHtmlFile) file);
    }

    /**
     * 
     * Befüllt den Velocity-Context für das Snippet und erzeugt daraus die HTML-Seite.
     * 
     * @param snippetHtmlFile
     */
    private void generateHtmlFile(SnippetHtmlFile snippetHtmlFile)
    {
        // For example, header title "Home" and snippet title "Contact" give "Home - Contact". A
        // blank snippet title leaves only the header title.
        StringBuilder title = new StringBuilder();

        //
        // Navigationsinformationen hinzufügen.
        //
        final Navigation navigation = (Navigation) velocityContext.get("navigation");

        //
        // Den Titel zusammensetzen.
        //
        title.append(navigation.getHeader().getTitle());

        if (StringUtils.isBlank(snippetHtmlFile.getTitle()) == false)
        {
            title.append(" - ");
            title.append(snippetHtmlFile.getTitle());
        }

        // A new list per page so that the snippet's own list is not handed to the templates.
        List<String> cssFiles = new ArrayList<String>();

        for (String file : snippetHtmlFile.getCSSFiles())
        {
            cssFiles.add(file);
        }

        //
        // Root Pfad zusammenbauen (../)
        //
        velocityContext.put("wwwRootDir", DorriLioFileUtils.pathToRoot(snippetHtmlFile.getLevelFromRoot()));

        //
        // Content, Überschrift, CSS und Title des Dokuments. Die Variablennamen dürfen *nicht* verändert werden, da die
        // Velocity-Templates diese verwenden.
        //
        velocityContext.put("centerContent", snippetHtmlFile.getBody(configuration.getEncoding()));
        velocityContext.put("headline", navigation.getHeader().getHeadline());
        velocityContext.put("cssNavigations", navigation.getHeader().getCssFiles());
        velocityContext.put("cssImports", cssFiles);
        velocityContext.put("title", title.toString());

        if (log.isDebugEnabled())
        {
            log.debug(">>> BODY >>> " + snippetHtmlFile.getBody(configuration.getEncoding()));
            log.debug(snippetHtmlFile.getBody(configuration.getEncoding()));
        }

        // Rendered first so that the header and frame templates can include it through "leftmenu".
        String leftMenu =
            VelocityUtils.toString(velocityContext, configuration.getVelocityTemplatePath() + "/menuLinks.vm",
                configuration.getEncoding());

        //
        // LeftMenu und Header setzen
        //
        velocityContext.put("leftmenu", leftMenu);

        // Order matters: each template can use the results of the ones rendered before it.
        String header =
            VelocityUtils.toString(velocityContext, configuration.getVelocityTemplatePath() + "/header.vm",
                configuration.getEncoding());
        velocityContext.put("header", header);

        String headerNavigation =
            VelocityUtils.toString(velocityContext, configuration.getVelocityTemplatePath() + "/headernavigation.vm",
                configuration.getEncoding());
        velocityContext.put("headernavigation", headerNavigation);

        //
        // 1. Alle Dateinamen mit 'leftcontent.xml' finden
        // 2. Alle XHTML-Fragmente dem Content anhängen.
        //
        setContent(velocityContext, "leftContent", snippetHtmlFile.getDirectory(), "leftcontent.xml");
        setContent(velocityContext, "rightContent", snippetHtmlFile.getDirectory(), "rightcontent.xml");

        //
        // Die fertige Seite über das Frame-Template erzeugen.
        //
        addFrameToContent(snippetHtmlFile);
    }

    /**
     * 
     * Erzeugt eine fertige HTML-Seite.
     * 
     * @param snippetHtmlFile
     */
    private void addFrameToContent(SnippetHtmlFile snippetHtmlFile)
    {
        Writer writer = null;

        try
        {
            // Replaces every ".xml" in the path, for example "/sub/index.xml" becomes
            // "/sub/index.html".
            final String htmlFileName = StringUtils.replace(snippetHtmlFile.getNameAndPath(), ".xml", ".html");

            // The directory node for the page is obtained before the output stream is opened.
            final GHDirectory htmlDirectory =
                GHFileUtils.createPath(
                    snippetHtmlFile.getDirectoryPath(),
                    directoryHolder.getTargetWwwDirectory(),
                    fileBuilder);

            final File htmlFile =
                new File(directoryHolder.getTargetWwwDirectory().getFile().getAbsoluteFile() + "/" + htmlFileName);

            FileOutputStream fos = new FileOutputStream(htmlFile);

            writer = new OutputStreamWriter(fos, configuration.getEncoding());

            // Registers the page in the target tree so that later lookups, such as accept on the
            // next run, can find it.
            final GHFile htmlGHFile = fileBuilder.buildFile(htmlFile, htmlDirectory, "/" + htmlFile.getName());

            //
            // Noch keine Zieldatei vorhanden, dann diese jetzt erzeugen.
            //
            if (htmlDirectory.findFile(htmlGHFile) == null)
            {
                htmlDirectory.addFile(htmlGHFile);
            }

            //
            // Generierte Datei sammeln.
            //
            modifiedFiles.add(htmlGHFile);

            final Template template =
                Velocity.getTemplate(configuration.getVelocityTemplatePath() + "/frame.vm", configuration
                    .getEncoding());
            // Writes the final page. The writer is closed in finally, which flushes the encoded
            // output.
            template.merge(velocityContext, writer);

            if (log.isDebugEnabled())
            {
                StringWriter debugWriter = new StringWriter();
                template.merge(velocityContext, debugWriter);
                log.debug(">>> KONTEXT >>> " + htmlFileName);
                log.debug(velocityContext.get("centerContent"));
                log.debug(debugWriter.getBuffer().toString());
            }
        }
        catch (Exception ex)
        {
            // Any failure, including I/O errors, is wrapped in TransformerException.
            throw new TransformerException(ex);
        }
        finally
        {
            IOUtils.closeQuietly(writer);
        }
    }

    /**
     * 
     * 
     * @param context
     * @param contextKey
     *            Template-Key, welches im {@link VelocityContext} entsprechen gesetzt werden muss.
     * @param path
     *            Basispfad.
     * @param fileName
     *            Name der Datei, welche innerhalb des Pfades befindet. Pfade werden <i>nicht</i> berüchsichtigt.
     */
    private void setContent(VelocityContext context, final String contextKey, GHDirectory path, String fileName)
    {
        // A blank name is rejected with IllegalArgumentException.
        Validate.isTrue(StringUtils.isBlank(fileName) == false);

        final List<SnippetHtmlFile> files = findSameFileNames(path, fileName);

        if (log.isDebugEnabled())
        {
            log.debug("Base......:" + directoryHolder.getTargetWwwPrepDirectory().getFile().getAbsolutePath());
            log.debug("Pfad......:" + path);
            log.debug("FileName..:" + fileName);
        }

        // Bodies are joined with the nearest directory first and the root last. If no file is
        // found, the key holds an empty buffer.
        StringBuffer buf = new StringBuffer();

        // Die Liste der XML-Dateien durchlaufen und deren Inhalt in
        // den entsprechenden contextKey eintragen.
        for (SnippetHtmlFile snippetHtmlFile : files)
        {
            buf.append(snippetHtmlFile.getBody(configuration.getEncoding()));
        }

        context.put(contextKey, buf);
    }

    /**
     * 
     * Sucht alle Dateien mit dem selben Namen, ohne Berücksichtigung des Pfades.
     * 
     * @param path
     *            Das Verzeichnis in dem gesucht wird. Alle Ascendenten werden durchsucht und berücksichtigt.
     * @param fileName
     *            Name der zu suchenden Datei
     * @return Liste der gefundenen Dateien.
     */
    private List<SnippetHtmlFile> findSameFileNames(GHDirectory path, String fileName)
    {
        final List<SnippetHtmlFile> results = new LinkedList<SnippetHtmlFile>();

        // # Vergleich '/leftcontent.xml'
        for (GHFile ghFile : path.getFiles())
        {
            // The cast requires every file in these directories to be a SnippetHtmlFile.
            final SnippetHtmlFile snippetHtmlFile = (SnippetHtmlFile) ghFile;

            String findMeFileName = snippetHtmlFile.getName();

            // Removes one leading slash so that "/leftcontent.xml" matches the given
            // "leftcontent.xml".
            if (snippetHtmlFile.getName().startsWith("/"))
            {
                findMeFileName = StringUtils.removeStart(snippetHtmlFile.getName(), "/");
            }

            if (findMeFileName.equals(fileName))
            {
                results.add(snippetHtmlFile);

                // Es wird davon ausgegangen, dass in dem Verzeichnis nur eine
                // Datei mit dem Namen 'leftcontent.xml oder
                // rightcontent.xml' enthalten ist.
                break;
            }
        }

        // Recursion ends at the root, whose parent is null.
        if (path.getParent() != null)
        {
            results.addAll(findSameFileNames(path.getParent(), fileName));
        }

        return results;
    }
}
