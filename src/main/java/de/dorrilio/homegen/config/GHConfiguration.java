package de.dorrilio.homegen.config;

import java.io.File;
import java.io.InputStream;

import org.apache.commons.lang.StringUtils;

/**
 * Encapsulates the user supplied configuration information.
 */
public final class GHConfiguration
{

    // DEFAULT conficuration values
    private static final String DEFAULT_SOURCE_WWW = "www";

    private static final String DEFAULT_TARGET = "target";

    private static final String DEFAULT_TARGET_RESOURCE_YAML = "resource/yaml";

    private static final String DEFAULT_TARGET_RESOURCE_BOOTSTRAP = "resource/bootstrap";

    private static final String DEFAULT_TARGET_WWWPREP = "www-prep";

    private static final String DEFAULT_TARGET_WWW = "www";

    private static final String DEFAULT_RESOURCE_WEB_YAML = "web/yaml";

    private static final String DEFAULT_RESOURCE_WEB_BOOTSTRAP = "web/bootstrap";

    private static final String CSS_YAML = "yaml";

    private static final String CSS_BOOTSTRAP = "bootstrap";

    /**
     * We need to know where to get the properties and where to put the velocity
     * outputs.
     */
    private File projectDirectory;

    /**
     * @return Returns the project directory.
     */
    public File getProjectDirectory()
    {
        return projectDirectory;
    }

    /**
     * @param value
     *            the workspace directory to the given path.
     */
    public void setWorkspaceDirectory(File value)
    {
        this.projectDirectory = value;
    }

    
    public static enum CssFramework
    {
        YAML, BOOTSTRAP
    }

    /**
     * Wenn true kann die Webseite nach der Generierung hochgeladen werden.
     */
    private boolean uploadEnabled = false;

    public boolean isUploadEnabled()
    {
        return uploadEnabled;
    }

    public void setUploadEnabled(boolean _uploadEnabled)
    {
        this.uploadEnabled = _uploadEnabled;
    }

    /**
     * Mit der Option wird das Zielverzeichnis gelöscht. Dadurch wird gewährleistet das keine alte Webseitenteile groben werden.
     */
    private boolean cleanBuild = false;

    public boolean isCleanBuild()
    {
        return cleanBuild;
    }

    public void setCleanBuild(boolean _cleanBuild)
    {
        this.cleanBuild = _cleanBuild;
    }

    /** Mit der Option werden die Templates neu gebaut. */
    private boolean forceBuild = false;

    public boolean isForceBuild()
    {
        return forceBuild;
    }

    public void setForceBuild(boolean _forceBuild)
    {
        this.forceBuild = _forceBuild;
    }

    /** The channel to send so status messages */
    private StatusChannel statusChannel;

    public StatusChannel getStatusChannel()
    {
        return statusChannel;
    }

    public void setStatusChannel(StatusChannel _statusChannel)
    {
        this.statusChannel = _statusChannel;
    }

    
    
    /**
     * The stream of the choosen style to be applied
     */
    private InputStream style;

    /**
     * The same stream is handed out on every call. Nothing here closes it.
     */
    public final InputStream getStyle()
    {
        return style;
    }

    public final void setStyle(InputStream value)
    {
        this.style = value;
    }

    private CssFramework cssFramework;

    /**
     * The match is case-insensitive, so "Bootstrap" works. Null or any other value throws and
     * leaves the previous setting unchanged.
     */
    public void setCssFramework(String optionValue)
    {
        if (StringUtils.equalsIgnoreCase(CSS_YAML, optionValue))
        {
            cssFramework = CssFramework.YAML;
        }
        else if (StringUtils.equalsIgnoreCase(CSS_BOOTSTRAP, optionValue))
        {
            cssFramework = CssFramework.BOOTSTRAP;
        }
        else
        {
            throw new IllegalArgumentException("Unknown CSS option: " + optionValue);
        }
    }

    /**
     * Null until setCssFramework succeeds. The switch statements below then throw a
     * NullPointerException.
     */
    public CssFramework getCssFramework()
    {
        return this.cssFramework;
    }

    // --------------------------------------------------------------
    // Directories
    // --------------------------------------------------------------
    /**
     * @return the source root
     */
    public File getWww()
    {
        return new File(this.projectDirectory, DEFAULT_SOURCE_WWW);
    }

    /**
     * @return the user file for individual homepage css properties
     */
    public File getUserDirHomepagecssProperties()
    {
        return new File(this.projectDirectory, "homepage-css.properties");
    }

    /**
     * @return the user build props
     */
    public File getUserBuildProperties()
    {
        return new File(this.projectDirectory, "build.properties");
    }

    /**
     * @return the user navigation
     */
    public String getNavigation()
    {
        // Only a bare file name, not resolved against the project directory.
        return "navigation.xml";
    }

    /**
     * @return the target root
     */
    public File getTarget()
    {
        return new File(this.projectDirectory, DEFAULT_TARGET);
    }

    /**
     * @return the target root + /resource/bootstrap|yaml
     */
    public File getTargetResource()
    {
        // Example: project "/p" with bootstrap gives "/p/target/resource/bootstrap".
        final String resourcePath;

        switch (getCssFramework())
        {
            case YAML:
                resourcePath = DEFAULT_TARGET_RESOURCE_YAML;
                break;

            case BOOTSTRAP:
                resourcePath = DEFAULT_TARGET_RESOURCE_BOOTSTRAP;
                break;

            // Unreachable with the two current constants. It fails fast if a framework is added
            // without a path.
            default:
                throw new IllegalStateException("Unknown css framework: " + getCssFramework());
        }

        return new File(getTarget(), resourcePath);
    }

    /**
     * @return the target resource + /web/bootstrap|yaml
     */
    public File getTargetResourceWeb()
    {
        // Nested below the target resource. Example: "/p/target/resource/bootstrap/web/bootstrap".
        final String resourcePath;

        switch (getCssFramework())
        {
            case YAML:
                resourcePath = DEFAULT_RESOURCE_WEB_YAML;
                break;

            case BOOTSTRAP:
                resourcePath = DEFAULT_RESOURCE_WEB_BOOTSTRAP;
                break;

            default:
                throw new IllegalStateException("Unknown css framework: " + getCssFramework());
        }

        return new File(getTargetResource(), resourcePath);
    }

    /**
     * Lives in the target resource directory, where PrepareDirectories extracts the plugin
     * resources.
     */
    public File getPluginDefaultProperties()
    {
        return new File(getTargetResource(), "default.properties");
    }

    /**
     * @return the target root + /www-prep
     */
    public File getTargetWwwPrep()
    {
        return new File(getTarget(), DEFAULT_TARGET_WWWPREP);
    }

    /**
     * @return the target root + /www
     */
    public File getTargetWww()
    {
        return new File(getTarget(), DEFAULT_TARGET_WWW);
    }

    /**
     * @return The Enconding of the resource files
     */
    public String getEncoding()
    {
        return "UTF-8";
    }

    public String getVelocityTemplatePath()
    {
        final String css;

        switch (getCssFramework())
        {
            case YAML:
                css = CSS_YAML;
                break;

            case BOOTSTRAP:
                css = CSS_BOOTSTRAP;
                break;

            default:
                throw new IllegalStateException("Unknown css framework: " + getCssFramework());
        }

        // Example: YAML gives "plugin-resources/templates/yaml".
        return "plugin-resources/templates/" + css;
    }
}
