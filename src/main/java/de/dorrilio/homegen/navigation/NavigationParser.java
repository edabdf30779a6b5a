/*
 * Builds the Navigation object tree from an XML stream using Commons Digester rules. Each rule
 * creates an object for an element, fills it from attributes or body text, and hands it to the
 * object below it on the stack with setNext when the element closes. The project/body element
 * becomes the Navigation root that parse returns. Items directly under links or menu become
 * top-level entries, and items nested deeper become sub items of their enclosing item.
 */
package de.dorrilio.homegen.navigation;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.digester.Digester;
import org.xml.sax.SAXException;

/**
 * Parst die navigation.xml Datei.
 * 
 */
public class NavigationParser
{
    /**
     * 
     * Erzeugt aus der navigation.xml den Objektbaum der Navigation.
     * 
     * @param in
     *            InputStream auf die navigation.xml
     * @return Navigation Objectbaum
     * @throws IOException
     * @throws SAXException
     */
    public Navigation start(InputStream in) throws IOException, SAXException
    {
        Digester digester = new Digester();
        digester.setValidating(false);

        // Externe Entitäten und DTDs nicht nachladen.
        try
        {
            digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
            digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            digester.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        }
        catch (ParserConfigurationException | SAXException ex)
        {
            // Parser unterstützt die Features nicht; ohne Einschränkung weiterparsen.
        }

        // Header
        digester.addObjectCreate("project/body", Navigation.class);
        digester.addObjectCreate("project/body/header", Header.class);
        // Only the href attribute of the impressum element goes to setImpressum; if it is blank,
        // getImpressum falls back to its default name.
        digester.addSetProperties("project/body/header/impressum", "href", "impressum");
        // A parameter count of 0 passes the element's body text to setTitle.
        digester.addCallMethod("project/body/header/title", "setTitle", 0);
        digester.addCallMethod("project/body/header/headline", "setHeadline", 0);
        // Each css/file element makes one CssFile, sets its file property from the body text, and
        // adds it to the header in document order.
        digester.addObjectCreate("project/body/header/css/file", CssFile.class);
        digester.addBeanPropertySetter("project/body/header/css/file");
        digester.addSetNext("project/body/header/css/file", "addCssFile");
        // This runs when the header element ends, so the header is already complete when it is
        // attached.
        digester.addSetNext("project/body/header", "setHeader");

        // Links
        digester.addObjectCreate("project/body/links/item", Item.class);
        // The name and href attributes are mapped one to one onto the Item properties.
        digester.addSetProperties("project/body/links/item", "name", "name");
        digester.addSetProperties("project/body/links/item", "href", "href");
        digester.addSetNext("project/body/links/item", "addLink");

        // Menus
        digester.addObjectCreate("project/body/menu/item", Item.class);
        digester.addSetProperties("project/body/menu/item", "name", "name");
        digester.addSetProperties("project/body/menu/item", "href", "href");
        digester.addSetNext("project/body/menu/item", "addMenu");

        // Unter Items
        digester.addObjectCreate("*/item", Item.class);
        digester.addSetProperties("*/item", "name", "name");
        digester.addSetProperties("*/item", "href", "href");
        digester.addSetNext("*/item", "addItem");

        // Returns the object created for project/body, cast to Navigation.
        return (Navigation) digester.parse(in);
    }
}
