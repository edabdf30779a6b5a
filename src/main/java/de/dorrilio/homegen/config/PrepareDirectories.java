/*
 * Prepares the output tree before generation: it optionally wipes the target root, ensures the
 * resource, www-prep and www directories exist, then fills the resource directory with the plugin
 * resources.
 */
package de.dorrilio.homegen.config;

import de.dorrilio.homegen.Transformer;
import de.dorrilio.homegen.UnzipResourceJar;

import java.io.IOException;
import java.net.URISyntaxException;

import org.apache.commons.io.FileUtils;

public final class PrepareDirectories implements Transformer
{
    private final GHConfiguration configuration;

    public PrepareDirectories(GHConfiguration config)
    {
        this.configuration = config;
    }

    @Override
    public void run() throws IOException, URISyntaxException
    {
        if (configuration.isCleanBuild())
        {
            FileUtils.deleteDirectory(configuration.getTarget());
        }

        // getTargetResource switches on the CSS framework, so setCssFramework must have been
        // called first. forceMkdir also recreates the target root after a clean build.
        FileUtils.forceMkdir(configuration.getTargetResource());
        FileUtils.forceMkdir(configuration.getTargetWwwPrep());
        FileUtils.forceMkdir(configuration.getTargetWww());

        extractResourceFiles();
    }

    private void extractResourceFiles() throws IOException, URISyntaxException
    {
        UnzipResourceJar unzip = new UnzipResourceJar();
        unzip.call(configuration.getTargetResource().getAbsolutePath());
    }
}
