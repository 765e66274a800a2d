/*
 * Wraps JAXP for three jobs. It parses XML from a string, bytes or a file into a namespace-aware
 * DOM, with external entities, external DTD loading and XInclude switched off. It serializes a
 * node back to text or bytes. It also finds and adjusts elements. Child lookup matches direct
 * children by local tag name and an optional namespace, and the single-child getters build on it.
 * parseDatetime normalizes a time zone suffix and the fraction of a second, then parses with a copy
 * of the SimpleDateFormat at the index of the matching regex. insertNamespacePrefixes walks an
 * element tree depth-first and gives each unprefixed namespaced element a generated prefix, shared
 * per namespace through a map.
 */
package com.rallaza.common.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Helper methods for using the Document Object Model of the w3c.org.
 * 
 */
public final class W3cDomHelpers
{
  /**
   * Uses java.util.logging, unlike the log4j loggers of the other helpers in this package.
   */
  private static Logger logger = Logger.getLogger(W3cDomHelpers.class.getCanonicalName());
  
  private W3cDomHelpers()
  {
    // do not instantiate this class
  }

  /** Enables DOM namespace processing in DocumentBuilders. */
  public static final boolean DOCBUILDER_NAMESPACE_AWARE = true;

  /**
   * Prevents the factory from resolving external entities and DTDs.
   * @param docBuilderFactory factory to configure
   * @throws ParserConfigurationException
   */
  private static void disableExternalEntities(DocumentBuilderFactory docBuilderFactory)
  throws ParserConfigurationException
  {
      // setFeature throws ParserConfigurationException when the underlying parser does not know a
      // feature, and that exception propagates out of every parse method.
      docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      // With entity reference expansion off, entity references stay in the tree as EntityReference
      // nodes instead of being replaced by their text.
      docBuilderFactory.setXIncludeAware(false);
      docBuilderFactory.setExpandEntityReferences(false);
  }

  /** Parses a String that should contain a complete XML document.
   * @param xmlString String that should contain a complete XML document.
   * @return A JAXP Document
   * @throws ParserConfigurationException
   * @throws SAXException
   * @throws IOException
   */
  public static Document parseString(String xmlString)
  throws ParserConfigurationException, SAXException, IOException
  {
      // A new factory and builder are created on every call, so no parser state is shared between
      // calls.
      DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
      // These settings must be applied before newDocumentBuilder, because a builder takes its
      // configuration from the factory when it is created.
      disableExternalEntities(docBuilderFactory);
      docBuilderFactory.setNamespaceAware(DOCBUILDER_NAMESPACE_AWARE);
      DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
      // The string is read as characters, so an encoding named in its XML declaration does not
      // change how it is decoded.
      Reader xmlStringReader = new StringReader(xmlString);
      InputSource source = new InputSource(xmlStringReader);
      Document doc = docBuilder.parse(source);
      return doc;
  }

  /** Parses a byte[] that should contain a complete XML document.
   * @param bytes byte[] representation of an XML document
   * @return A JAXP Document
   * @throws ParserConfigurationException
   * @throws SAXException
   * @throws IOException
   */
  public static Document parseByteArray(byte[] bytes)
  throws ParserConfigurationException, SAXException, IOException
  {
      DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
      disableExternalEntities(docBuilderFactory);
      docBuilderFactory.setNamespaceAware(DOCBUILDER_NAMESPACE_AWARE);
      DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
      // Given raw bytes, the parser works out the encoding itself from a byte order mark or the
      // XML declaration.
      InputStream is = new ByteArrayInputStream(bytes);
      Document doc = docBuilder.parse(is);
      return doc;
  }

  /**
   * Parses a XML file.
   * @param filename File name whose content should contain a complete XML document.
   * @return A JAXP Document
   * @throws ParserConfigurationException
   * @throws SAXException
   * @throws IOException
   */
  public static Document parseFile(String filename)
  throws ParserConfigurationException, SAXException, IOException
  {
      DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
      disableExternalEntities(docBuilderFactory);
      docBuilderFactory.setNamespaceAware(DOCBUILDER_NAMESPACE_AWARE);
      DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
      // A relative file name is resolved against the current working directory. A missing file
      // surfaces as an IOException from parse.
      File xmlFile = new File(filename);
      Document doc = docBuilder.parse(xmlFile);
      return doc;
  }

  /** Returns the content of the given node as a String.
   * @param node Node
   * @return String representation of the node.
   * @throws TransformerException
   */
  public static String toString(Node node)
  throws TransformerException
  {
      TransformerFactory transformerFactory = TransformerFactory.newInstance();
      // A transformer created without a stylesheet is an identity transform, so the node is
      // written unchanged with default output settings, which include an XML declaration.
      Transformer transformer = transformerFactory.newTransformer();
      StringWriter sw = new StringWriter();
      Result target = new StreamResult(sw);
      Source source = new DOMSource(node);
      transformer.transform(source, target);
      return sw.toString();
  }

  /** Returns the content of the given node as a byte array.
   * @param node Node
   * @return Array of bytes representing the node.
   * @throws TransformerException
   */
  public static byte[] toByteArray(Node node) throws TransformerException
  {
    TransformerFactory transformerFactory = TransformerFactory.newInstance();
    Transformer transformer = transformerFactory.newTransformer();
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    Result target = new StreamResult(baos);
    Source source = new DOMSource(node);
    transformer.transform(source, target);
    // Bytes are written in the identity transform's default output encoding, UTF-8.
    return baos.toByteArray();
  }

  /**
   * Return Elements with name <code>name</code> and namespace <code>namespace</code>
   * that are direct children of <code>parent</code>.
   * @param parent parent XML element, i.e. the nodes are searched inside this parent element
   * @param name name of the XML elements to search
   * @param namespace namespace of the XML elements to search
   * @return List with Elements never null, but it might be an empty list.
   */
  public static List<Element> getChildrenElements(Element parent, String name, String namespace)
  {
    List<Element> matchingElements = new ArrayList<Element>();
    // Only direct children are scanned. Text, comments and other non-element nodes are skipped by
    // the instanceof test below.
    NodeList allChildren = parent.getChildNodes();
    if (allChildren != null) {
      int count = allChildren.getLength();
      for (int index = 0; index < count; index++) {
        Node child = allChildren.item(index);
        if (child instanceof Element) {
          Element childElement = (Element) child;
          String childName = childElement.getTagName();
          // Stripping the prefix lets both "x" and "p:x" match the name "x". The namespace is then
          // checked separately by URI.
          childName = removeNamespacePrefix(childName);
          if (name.equals(childName)) {
            String childNamespace = childElement.getNamespaceURI();
            // A null namespace accepts children in any namespace or in none. A non-null one must
            // equal the child's URI exactly, so children without a namespace never match it.
            if ((namespace == null) || namespace.equals(childNamespace)) {
              matchingElements.add(childElement);
            }
          }
        }
      }
    }

    // Never null; an empty list means nothing matched.
    return matchingElements;
  }

  /**
   * Searches direct children elements of type <code>childName</code> or
   * <code>prefix:childName</code> of element <code>parent</code> for exactly
   * one matching element and returns its text content.
   * If no unique matching element exists, then <code>null</code> is returned.
   * @param parent parent XML element, i.e. the children are searched inside this element
   * @param childName name of the child XML element
   * @param childNamespace namespace of the child XML element
   * @return text content of child element
   */
  public static String getSingleChildElementText(Element parent, String childName,
      String childNamespace)
  {
    Element childElement = getSingleChildElement(parent, childName, childNamespace);
    // Null covers both no match and several matches, so callers cannot tell those cases apart from
    // this result.
    if (childElement == null) {
      return null;
    }

    // getTextContent joins the text of all descendants, not only the element's own text nodes.
    String childText = childElement.getTextContent();
    return childText;
  }

  /**
   * Searches direct children elements of type <code>childName</code> or
   * <code>prefix:childName</code> of element <code>parent</code> for exactly
   * one matching element and returns it as a DOM Element.
   * If no unique matching element exists, then <code>null</code> is returned.
   * @param parent parent XML element, i.e. the children are searched inside this element
   * @param childName name of the child XML element
   * @param childNamespace namespace of the child XML element
   * @return child element
   */
  public static Element getSingleChildElement(Element parent, String childName, String childNamespace)
  {
    // A null parent yields null instead of an exception.
    if (parent == null) {
      return null;
    }
    List<Element> matchingChildren = getChildrenElements(parent, childName, childNamespace);
    // Exactly one match is required. Two matching children yield null, not the first one.
    if ((matchingChildren != null) && (matchingChildren.size() == 1)) {
      Element childElement = matchingChildren.get(0);
      return childElement;
    }

    return null;
  }

  /**
   * Removes prefix from a tag name.
   * Prefix is all characters until the first colon ':' including the colon.
   * In the non-namespace-aware case the tag name is expected to be of the form
   * <code>something</code> or <code>prefix:something</code>.
   * For example, the method returns <code>defcat</code> for
   * <code>defcat</code> and for <code>default:defcat</code>.
   * @param tagName Tag name that might contain a prefix
   * @return tag name without pefix
   */
  private static String removeNamespacePrefix(String tagName)
  {
    if (tagName == null) {
      return null;
    }

    // Search first colon
    int indexOfColon = tagName.indexOf(':');

    if ((indexOfColon < 0) || (indexOfColon >= tagName.length())) {
      return tagName; // there is no colon
    }

    // Use all characters after the colon as tag name
    String tagNameWithoutPrefix = tagName.substring(indexOfColon + 1);

    // Only the part after the first colon is kept, so "a:b:c" gives "b:c".
    return tagNameWithoutPrefix;
  }

  /**
   * Array with the known date-time-formats.
   * The index of a format is the index of the matching regex in #DATETIME_DATEFORMAT_REGEXES.
   * Maintain in sync with DATETIME_DATEFORMAT_REGEXES !
   */
  public static final DateFormat[] DATETIME_DATEFORMATS = new DateFormat[]
  {
   new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
   new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"),
   new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS"),
   new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
  };

  /**
   * Array of regular expressions for date-time columns to test if the string matches a date-time.
   * Maintain in sync with #DATETIME_DATEFORMATS !
   */
  public static final String[] DATETIME_DATEFORMAT_REGEXES =
  {
   "^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d+[-+]\\d{4}$",
   "^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}[-+]\\d{4}$",
   "^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d+$",
   "^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}$"
   };

  /** regex to match strings that ends with '+00:00' or '-00:00' according to ISO 8601 **/
  public static final String REGEX_DATE_ENDS_WITH_TIMEZONE=
          "^.*[+-]\\d{2}:\\d{2}$";

  /**
   * Parses a datetime string and returns a date.
   * Returns <code>null</code> if the datetime string could not be parsed.
   * Supported datetime formats are listed in <code>DATETIME_DATEFORMATS</code> and
   * must match the regexes in <code>DATETIME_DATEFORMAT_REGEXES</code>.
   * Formats with time zone (ends with +xxxx or -xxxx) will by parsed correctly.
   * Formats without time zone will be parsed in the system's default time zone.
   * A trailing Z is parsed as UTC (+0000), a time zone of the form +xx:xx is parsed like +xxxx.
   *
   * @param string String representation of a date time
   * @return Date converted date corresponding to the given string or null
   */
  public static Date parseDatetime(String string)
  {
    String method = "parseDatetime() : ";

    // Null input yields null without logging.
    if (string == null) {
      return null;
    }

    Date date = null;
    // 2005-09-30T12:00:00Z
    // 2005-09-30T12:00:00.157+0200
    // 2005-09-30T12:00:00+0200
    // 2005-09-30T12:00:00.157-0200
    // 2005-09-30T12:00Z
    // 2005-09-30T12:00+00:00

    // adjust string...
    String adjustedDateString = string;
    // String ends with Z
    if(adjustedDateString.endsWith("Z")){
      // A trailing Z is replaced by +0000 so that the Z pattern letter in the formats can parse
      // it; for example, a value ending in ":00Z" then ends in ":00+0000".
      adjustedDateString =
          adjustedDateString.substring(0, adjustedDateString.length()-1);
      adjustedDateString +="+0000";
    }
    else if (adjustedDateString.matches(REGEX_DATE_ENDS_WITH_TIMEZONE))
    {
      // remove colon inside time zone, i.e.
      // tranform '2008-10-10T20:52:18+01:00' to '2008-10-10T20:52:18+0100'
      // '2008-10-10T20:52:18-01:00' to '2008-10-10T20:52:18-0100'
      // search for last colon
      int colonIndex =  adjustedDateString.lastIndexOf(':');
      // The regex guarantees the string ends in two digits, a colon and two digits, so lastIndexOf
      // finds the colon inside the zone. For example, a suffix "+01:00" becomes "+0100".
      String beforeColon = adjustedDateString.substring(0, colonIndex);
      String afterColon = adjustedDateString.substring(colonIndex +1);
      // if the string is 2005-09-30T12:00+00:00, then
      // now beforeColon = 2005-09-30T12:00+00
      // and  afterColon = 00
      // reassemble the string without the colon
      adjustedDateString = beforeColon + afterColon;
    }
    // The fraction is part of a second, but SSS reads its digits as a count of milliseconds, so it
    // is padded or cut to three digits: ".5" becomes ".500" and ".123456" becomes ".123".
    adjustedDateString = adjustedDateString.replaceFirst("(\\.\\d+)", "$1" + "00")
        .replaceFirst("(\\.\\d{3})\\d*", "$1");

    // The four regexes are anchored and mutually exclusive, so at most one matches, and the format
    // at the same index is used. Both arrays must keep the same order and length. Values without
    // seconds, such as one ending in "T12:00+0000", match none and yield null.
    for (int i = 0; i < DATETIME_DATEFORMAT_REGEXES.length; i++) {
      String regex = DATETIME_DATEFORMAT_REGEXES[i];
      if (adjustedDateString.matches(regex)) { // find a matching dateformat
        // A copy per call, since a SimpleDateFormat must not be shared between threads.
        DateFormat dateFormat = (DateFormat) DATETIME_DATEFORMATS[i].clone();
        try {
          // On a ParseException the error is logged and the loop continues. No other regex can
          // match the same string, so the method then returns null.
          Date parsedDate = dateFormat.parse(adjustedDateString);
          date = parsedDate;
          return date;
        }
        catch (ParseException e) {
          logger.log(Level.WARNING,
              method + "ParseException while parsing a datetime value", e);
        }
      } // if some regex matches the given string
    } // for every regex

    // Note: Currently it is only checked if it matches a dateformat we know, but not
    //       if it is a valid date.
    //       If it has to be checked in detail the regex has to be stronger and check valid
    //       constellations of every value (e.g. mm between 00..59 or no 30.Feb, etc.)

    return date;
  }

  /**
   * Inserts XML prefixes for all namespaces used by the document and its
   * descendants.
   * <br/><br/>
   * This method can be used for a parsed document that has elements with
   * namespace but without prefix. This is a possible case for XML from messages
   * that by default have elements with namespaces, but no prefixes.
   * After the documented has been parsed all elements with a namespace, but
   * no prefix are still in the right namespace, but the missing prefixes
   * means that the namespace prefix cannot be serialized.
   * Using this method it is made sure that every element with a namespace
   * will be serialized correctly.
   * <br/><br/>
   * This method can be executed even if all elements already have prefixes.
   * Elements that have a prefix will not be changed.
   * @param startElement the element where the processing starts.
   * @param nsPrefixes Map used for collecting of namespaces found so far
   *        together with their generated prefix.
   *        Used as INPUT and OUTPUT parameter of this method. Can be null,
   *        then a new map is used.
   */
  public static void insertNamespacePrefixes(Element startElement, Map<String,String> nsPrefixes)
  {
    // The integer is only needed to define unique generated namespace prefixes
    int prefixIndex = 0;

    // Use constant prefix name plus a counter of the generated prefixes in
    // document order. Thus the generated prefixes will be the same for
    // different runs if the document is unchanged.
    if (nsPrefixes == null) {
      // When no map is given, prefixes are collected in a map the caller never sees, so the chosen
      // prefixes are not returned.
      insertNamespacePrefixesInternal(startElement, new HashMap<String,String>(), prefixIndex);
    }
    else {
      // A caller-supplied map is filled in place. Namespaces already in it reuse their prefix, and
      // prefixes already in it are skipped when new ones are generated. This lets several calls on
      // different elements share one consistent set of prefixes.
      insertNamespacePrefixesInternal(startElement, nsPrefixes, prefixIndex);
    }
  }

  /**
   * A recursive worker method of insertNamespacePrefixes.
   *
   * @param element Element that is to be processed
   * @param nsPrefixes Map used for collecting of namespaces found so far
   *        together with their generated prefix.
   *        Must not be null. Used as INPUT and OUTPUT parameter of this method.
   * @param prefixIndex counter for generating namespace prefixes.
   * @return New value of prefixIndex. It has been incremented every time a new prefix
   *         has been generated.
   */
  private static int insertNamespacePrefixesInternal(Element element,
                                                     Map<String,String> nsPrefixes,
                                                     int prefixIndex)
  {
    // The counter is passed down and returned up the recursion, so numbering continues in document
    // order across siblings and subtrees.
    int nextPrefixIndex = prefixIndex;
    String prefix = element.getPrefix();
    String namespaceURI = element.getNamespaceURI();
    // Elements that already have a prefix, or that have no namespace, are left unchanged, but
    // their children are still visited below.
    if (!StringTools.isSet(prefix) && StringTools.isSet(namespaceURI)) {
      // Element does not have a namespace prefix, but it has a namespace.

      prefix = nsPrefixes.get(namespaceURI);
      // Each namespace gets one prefix, which every later element in that namespace reuses.
      if (prefix == null) {
        // If there is not already a generated prefix, then generate one
        // and store its string.
        do {
          // Some unique prefix string
          prefix = "generatedns" + nextPrefixIndex;
          // Example: if generatedns0 is already in the map for another namespace, the loop tries
          // generatedns0, finds it taken, settles on generatedns1 and leaves the counter at 2.
          nextPrefixIndex++;
        }
        while (nsPrefixes.containsValue(prefix));
        nsPrefixes.put(namespaceURI, prefix);
      }
      // Set the generated prefix inside the current element
      // Namespace does not need to be set again, because it is not removed.
      element.setPrefix(prefix);
    }

    // Perform this processing for all children element
    NodeList children = element.getChildNodes();
    // Only element children recurse, so the walk is depth-first in document order. Attributes are
    // not child nodes in the DOM and keep their prefixes as they are.
    int numberOfChildren = children.getLength();
    for (int i = 0; i < numberOfChildren; i++) {
      Node childNode = children.item(i);
      if (childNode instanceof Element) {
        nextPrefixIndex = insertNamespacePrefixesInternal((Element) childNode, nsPrefixes, nextPrefixIndex);
      }
    }

    // The public entry point discards this value; it matters only to the parent call, which
    // continues numbering from it.
    return nextPrefixIndex;
  }
}
