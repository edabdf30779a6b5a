package de.dorrilio.homegen.config;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public final class CommandLineUtils
{

    /**
     * Die Option für das Home-Verzeichnis des Projektinstanz
     */
    public static final String OPT_PROJECT_HOME = "project";

    public static final String CLEAN = "clean";

    public static final String FORCE = "force";

    public static final String OPT_CSS = "css";
    
    private CommandLineUtils()
    {
        // utility class
    }
    
    /**
     * Creates the CLI options.
     * 
     * @return the options
     */
    public static Options createOptions()
    {
        // OptionBuilder keeps static state. Each block of calls configures exactly one option and
        // must end in create(), which resets the builder. The blocks must not be interleaved or
        // run concurrently.
        OptionBuilder.withArgName("file");
        OptionBuilder.hasArg();
        OptionBuilder.withDescription("project directory");
        // A missing required option makes parsing fail, which exits the program in
        // createCommandLine.
        OptionBuilder.isRequired(true);
        Option projectDir = OptionBuilder.create(OPT_PROJECT_HOME);

        OptionBuilder.withArgName(OPT_CSS);
        // hasArgs allows several values. This option is required as well.
        OptionBuilder.hasArgs();
        OptionBuilder.isRequired();
        OptionBuilder.withDescription("the name of the css framework (bootstrap or yaml");
        Option cssName = OptionBuilder.create(OPT_CSS);

        OptionBuilder.withArgName("clean build");
        // CLEAN and FORCE are plain flags that take no argument.
        OptionBuilder.hasArg(false);
        OptionBuilder.withDescription("force clean project build");
        OptionBuilder.isRequired(false);
        Option cleanBuild = OptionBuilder.create(CLEAN);

        OptionBuilder.withArgName("force build");
        OptionBuilder.hasArg(false);
        OptionBuilder.withDescription("force project build");
        OptionBuilder.isRequired(false);
        Option forceBuild = OptionBuilder.create(FORCE);

        Options options = new Options();
        options.addOption(projectDir);
        options.addOption(cleanBuild);
        options.addOption(forceBuild);
        options.addOption(cssName);

        return options;
    }

    /**
     * Parses the command line arguments. Exits the program if parsing fails.
     *
     * @param args the command line arguments
     * @param options the accepted options
     * @return the parsed command line
     */
    public static CommandLine createCommandLine(final String[] args, final Options options)
    {
        // create the command line parser
        CommandLineParser parser = new GnuParser();

        // parse the command line arguments
        CommandLine line = null;
        try
        {
            line = parser.parse(options, args);
        }
        catch (ParseException exp)
        {
            System.err.println("Parsing failed.  Reason: " + exp.getMessage());

            // System.exit does not return, so a failed parse never yields null to the caller.
            System.exit(1);
        }

        return line;
    }
}
