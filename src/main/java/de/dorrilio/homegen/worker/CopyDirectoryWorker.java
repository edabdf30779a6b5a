package de.dorrilio.homegen.worker;

import de.dorrilio.homegen.directory.FileType;
import de.dorrilio.homegen.directory.FileWorker;
import de.dorrilio.homegen.directory.GHBuilder;
import de.dorrilio.homegen.directory.GHDirectory;
import de.dorrilio.homegen.directory.GHFile;
import de.dorrilio.homegen.directory.utils.GHFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bestimmt die Dateien, die ins Zielverzeichnis übertragen werden sollen.
 * 
 */
public final class CopyDirectoryWorker implements FileWorker
{
    /**
     * 
     * Das Ziel an das alle Datein angehangen werden sollen.
     */
    private final GHDirectory targetDirectory;

    /**
     * 
     * Baumverwaltung der {@link GHFile} Datein.
     */
    private final GHBuilder builder;

    /**
     * Definiert alle die {@link FileType} die vom Kopieren ausgeschlossen werden sollen. Z.B. <i>ungültige XHTML-Datein</i>
     * .
     */
    private final List<FileType> exclusions = new ArrayList<FileType>();

    /**
     * 
     * Stellt eine Liste bereit, in dem alle Dateien vorhanden sind, die bei der Ausführung des Workers kopiert *wurden*.
     */
    private final List<GHFile> modifiedFiles;

    /**
     * 
     * Erzeugt einen Worker, der die Verzeichnisstruktur und die Dateien ins Zielverzeichnis kopiert.
     * 
     * @param _targetDirectory
     *            Das direkte Ziel, an das alle Dateien anzuhängen sind.
     * @param _builder
     *            Baumverwaltung der {@link GHFile} Datein.
     */
    public CopyDirectoryWorker(GHDirectory _targetDirectory, GHBuilder _builder)
    {
        // No list is given, so copied files are not recorded.
        this(_targetDirectory, _builder, null);
    }

    /**
     * 
     * Erzeugt einen Worker, der die Verzeichnisstruktur und die Dateien ins Zielverzeichnis kopiert.
     * 
     * @param _targetDirectory
     *            Das direkte Ziel, an das alle Dateien anzuhängen sind.
     * @param _builder
     *            Baumverwaltung der {@link GHFile} Datein.
     * @param _modifiedFiles
     *            Liste zum speichern aller kopierten Dateien. Diese Liste darf <code>null</code> sein!
     */
    public CopyDirectoryWorker(GHDirectory _targetDirectory, GHBuilder _builder, List<GHFile> _modifiedFiles)
    {
        targetDirectory = _targetDirectory;
        builder = _builder;
        modifiedFiles = _modifiedFiles;

        //
        // Nur folgende FileTypes dürfen NICHT kopiert werden.
        //
        this.exclusions.add(FileType.BUILD_TEMP);
        this.exclusions.add(FileType.NAVIGATION_XML);
    }

    /**
     * 
     * Fügt einen Ausschluss aufgrund von {@link FileType}'s. Alle Dateinamen, welche vom <code>fileType</code> sind,
     * werden nicht kopiert.
     * 
     * @param fileType
     *            Der Type der Datei nicht kopiert werden darf
     */
    public void addExclusion(FileType fileType)
    {
        // Adding a type twice has no further effect.
        this.exclusions.add(fileType);
    }

    /**
     * {@inheritDoc}
     * 
     * @see de.dorrilio.homegen.directory.FileWorker#accept(de.dorrilio.homegen.directory.GHFile)
     */
    @Override
    public boolean accept(GHFile file)
    {
        // Looks up the counterpart of the source file in the target tree.
        GHFile targetFile = targetDirectory.findFile(file);

        // Only files newer than their target are copied, so an unchanged file is skipped.
        boolean accept = file.isNewer(targetFile);

        for (FileType fileType : this.exclusions)
        {
            // Any single matching exclusion rejects the file, regardless of its age.
            accept = accept && !file.getFileType().equals(fileType);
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
        // The file is recorded before copying, so it is listed even if the copy then fails.
        if (modifiedFiles != null)
        {
            this.modifiedFiles.add(file);
        }

        // Datei ins Zielverzeichnis kopieren.
        GHFileUtils.copyFile(file, targetDirectory, false, builder);

    }

}
