/*
 * Extracts the entries of a ZIP or JAR file into a target directory, optionally keeping only the
 * entries under a prefix and stripping that prefix. Setters fill the inputs, then call() runs
 * init(), which opens the archive and resets the per-run state. call() then passes every entry
 * through unzip(), which filters the name, rejects paths that escape the target, creates parent
 * directories and hands off to extractZipEntry(). The open ZipFile, the copy buffer, the
 * created-directory set and the warning flag are shared by these steps for one run. The ZipFile is
 * returned still open and the caller must close it, as main does.
 */
package de.dorrilio.homegen;

import de.dorrilio.basic.file.DorriLioFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extracts a local JAR file into a target directory.
 * 
 */
public final class UnzipJar
{

    private final Logger log = LoggerFactory.getLogger(UnzipJar.class);

    // user properties
    private URI zipFileName;

    public void setZipFileName(URI value)
    {
        this.zipFileName = value;
    }

    private String targetDirectory;

    public void setTargetDirectory(String value)
    {
        this.targetDirectory = value;
    }

    private String filterInclude;

    public void setFilterInclude(String value)
    {
        this.filterInclude = value;
    }

    // attributes
    private final TreeSet<String> dirsMade = new TreeSet<String>();
    private boolean warnedAbsolutePath = false;
    private ZipFile zipFile;
    private byte[] bytes;

    /**
     * The setters must run first; targetDirectory and filterInclude may stay null. If no entry
     * fails, the archive is returned open.
     */
    public ZipFile call() throws IOException
    {
        init();

        try
        {
            Enumeration<? extends ZipEntry> all = zipFile.entries();
            while (all.hasMoreElements())
            {
                unzip(all.nextElement());
            }
        }
        catch (IOException ex)
        {
            // Bei einem Fehler mitten im Entpacken bekommt der Aufrufer die Datei nicht zum Schließen.
            zipFile.close();
            throw ex;
        }

        return zipFile;
    }

    private void init() throws IOException
    {
        final File file = new File(zipFileName);

        if (log.isDebugEnabled())
        {
            if (file.exists())
            {
                log.debug("File '" + zipFileName + "' exists!");
            }
            else
            {
                log.debug("File '" + zipFileName + "' does not exist!");
            }
        }

        this.zipFile = new ZipFile(file);

        // One reusable copy buffer per run, shared by every extractZipEntry call.
        bytes = new byte[8092];
        warnedAbsolutePath = false;
        // Cleared so that a repeated call() on the same instance checks directories again and
        // warns again about absolute names.
        dirsMade.clear();

        // Appends a separator so entry names can be concatenated directly, e.g. "out" becomes
        // "out/". This rewrites the field, so a later call() sees the suffixed value.
        if (this.targetDirectory != null)
        {
            if (!targetDirectory.endsWith("/") && !targetDirectory.endsWith("\\"))
            {
                this.targetDirectory = targetDirectory + "/";
            }
        }

        if (this.targetDirectory == null)
        {
            this.targetDirectory = "./";
        }
    }

    private void unzip(ZipEntry zipEntry) throws IOException
    {
        String zipName = zipEntry.getName();
        // A leading slash is dropped so the entry lands under the target. The warning is logged
        // only for the first such entry in a run.
        if (zipName.startsWith("/"))
        {
            if (!this.warnedAbsolutePath)
            {
                log.warn("Ignoring absolute paths");
            }
            this.warnedAbsolutePath = true;
            zipName = zipName.substring(1);
        }

        if (StringUtils.isNotBlank(this.filterInclude))
        {
            // Only the first occurrence of the prefix is removed. With filter "plugin-resources",
            // the entry "plugin-resources/templates/a.vm" becomes "/templates/a.vm", and the bare
            // "plugin-resources/" becomes "/", which the directory check below skips.
            if (zipName.startsWith(this.filterInclude))
            {
                zipName = StringUtils.replace(zipName, this.filterInclude, "", 1);
            }
            else
            {
                return;
            }
        }

        // create directories only if there possibly are files
        // for them - this saves time and is most useful when
        // an include filter is used

        // check for directories
        if (zipName.endsWith("/"))
        {
            return;
        }

        // skip entries that would end up outside of the target directory
        File targetRoot = new File(targetDirectory).getCanonicalFile();
        // Both paths are canonicalised, so ".." segments are resolved. Path.startsWith compares
        // whole name elements, so "out2/x" does not count as under "out", and "../x" with target
        // "out/" is skipped.
        File targetCandidate = new File(targetDirectory + zipName).getCanonicalFile();
        if (!targetCandidate.toPath().startsWith(targetRoot.toPath()))
        {
            log.warn("Ignoring entry outside of the target directory: " + zipName);
            return;
        }

        // create directory if necessary
        int ix = zipName.lastIndexOf('/');
        // ix is -1 for a name without a slash and 0 for "/name". In both cases the file goes
        // straight into the target directory and no directory is made.
        if (ix > 0)
        {
            StringBuilder dirNameBuilder = new StringBuilder(targetDirectory);
            dirNameBuilder.append(zipName.substring(0, ix));
            String dirPath = DorriLioFileUtils.normalizePath(dirNameBuilder.toString());

            // The cache is keyed by the raw, unnormalised string and is filled only when
            // forceMkdir actually ran. A directory that already existed is therefore checked again
            // for each file in it. forceMkdir also creates missing parents.
            if (!dirsMade.contains(dirNameBuilder.toString()))
            {
                File createDirectory = new File(dirPath);
                if ((!createDirectory.exists()) || (!createDirectory.isDirectory()))
                {
                    log.debug("Creating Directory: " + dirPath);
                    FileUtils.forceMkdir(createDirectory);
                    dirsMade.add(dirNameBuilder.toString());
                }
            }
        }

        extractZipEntry(zipEntry, zipName);
    }

    private void extractZipEntry(ZipEntry zipEntry, String zipName) throws IOException
    {
        log.debug("Extract: " + zipName);

        File targetFile = new File(targetDirectory + zipName);

        // copy
        FileOutputStream os = null;
        InputStream is = null;

        try
        {
            // Creates or truncates the target file; its directory must already exist from unzip().
            os = new FileOutputStream(targetFile);
            is = zipFile.getInputStream(zipEntry);

            int n = 0;
            // Copies in chunks of at most the buffer size until read signals the end with -1.
            while ((n = is.read(bytes)) > 0)
            {
                os.write(bytes, 0, n);
            }
        }
        finally
        {
            // Both streams are closed even when the copy fails, and closeQuietly swallows errors
            // raised on close.
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(os);
        }

        // set the modification time to the given time to match
        // the time of the actual file and not the time of extraction
        targetFile.setLastModified(zipEntry.getTime());
    }

    public static void main(String[] args) throws Exception
    {
        UnzipJar unzip = new UnzipJar();

        // Arguments are positional: archive URI, then target directory, then include prefix. The
        // URI must be absolute with the file scheme, or new File(URI) rejects it.
        if (args.length > 0)
        {
            System.out.println("Unzip file: " + args[0]);
            unzip.setZipFileName(new URI(args[0]));
        }

        if (args.length > 1)
        {
            unzip.setTargetDirectory(args[1]);
        }

        if (args.length > 2)
        {
            unzip.setFilterInclude(args[2]);
        }

        if (args.length == 0)
        {
            System.out.println("Geben sie die zu extrahierende Datei an!");
        }
        else
        {
            // The returned archive is closed at once, since nothing else reads it.
            unzip.call().close();
        }
    }
}
