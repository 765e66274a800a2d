/*
 * Checks the W3cDomHelpers DOM tools. It parses from a string, bytes and a file with external
 * entities not read, writes nodes back, and finds child elements by local name and namespace. It
 * parses ISO datetimes, also from several threads at once, and gives namespaced elements generated
 * prefixes. The last step shares one prefix map across documents.
 */
package com.rallaza.common.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class W3cDomHelpersTest
{
  /**
   * Root a holds one child element b with the text x.
   */
  private static final String XML = "<a><b>x</b></a>";

  @Test
  void parsesStringBytesAndFile(@TempDir Path dir) throws Exception
  {
    Path file = Files.write(dir.resolve("a.xml"), XML.getBytes(StandardCharsets.UTF_8));
    // The three parse entry points must give the same document.
    for (Document doc : new Document[] {W3cDomHelpers.parseString(XML),
        W3cDomHelpers.parseByteArray(XML.getBytes(StandardCharsets.UTF_8)),
        W3cDomHelpers.parseFile(file.toString())})
    {
      assertEquals("a", doc.getDocumentElement().getTagName());
      assertEquals("x", doc.getDocumentElement().getTextContent());
    }
  }

  @Test
  void externalEntityIsNotRead(@TempDir Path dir) throws Exception
  {
    Path secret = Files.write(dir.resolve("secret.txt"), "SECRET".getBytes(StandardCharsets.UTF_8));
    // The DOCTYPE declares an external entity pointing at a local file.
    String xml = "<!DOCTYPE a [<!ENTITY e SYSTEM \"" + secret.toUri() + "\">]><a>&e;</a>";
    Document doc = W3cDomHelpers.parseString(xml);
    // The file's content must not appear in the parsed text.
    assertFalse(doc.getDocumentElement().getTextContent().contains("SECRET"));
  }

  @Test
  void writesANodeBackAsTextAndBytes() throws Exception
  {
    Document doc = W3cDomHelpers.parseString(XML);
    String text = W3cDomHelpers.toString(doc);
    // The written text may carry an XML declaration in front, so only the ending is compared.
    assertTrue(text.endsWith(XML));
    assertEquals("x", W3cDomHelpers.parseString(text).getDocumentElement().getTextContent());
    // An element alone can also be written to bytes and parsed again.
    byte[] bytes = W3cDomHelpers.toByteArray(doc.getDocumentElement());
    assertEquals("x", W3cDomHelpers.parseByteArray(bytes).getDocumentElement().getTextContent());
  }

  @Test
  void findsChildrenByNameAndNamespace() throws Exception
  {
    Element root = W3cDomHelpers.parseString("<r xmlns=\"urn:q\" xmlns:p=\"urn:p\">"
        + "<p:c>1</p:c><c>2</c><d>3</d><d>4</d><e><c>5</c></e></r>").getDocumentElement();
    // With a null namespace, local name c matches p:c and c, but not the c nested inside e.
    assertEquals(2, W3cDomHelpers.getChildrenElements(root, "c", null).size());
    // A namespace narrows the match to one child.
    assertEquals("1", W3cDomHelpers.getSingleChildElementText(root, "c", "urn:p"));
    assertEquals("2", W3cDomHelpers.getSingleChildElementText(root, "c", "urn:q"));
    assertTrue(W3cDomHelpers.getChildrenElements(root, "c", "urn:none").isEmpty());
    // Two d children in urn:q give no single child, so the result is null.
    assertNull(W3cDomHelpers.getSingleChildElement(root, "d", "urn:q"));
    assertNull(W3cDomHelpers.getSingleChildElementText(root, "d", null));
    // A null parent gives null.
    assertNull(W3cDomHelpers.getSingleChildElement(null, "c", null));
  }

  @Test
  void parsesIsoDatetimes()
  {
    // "Z" means UTC.
    assertEquals(Date.from(Instant.parse("2005-09-30T12:00:00Z")),
        W3cDomHelpers.parseDatetime("2005-09-30T12:00:00Z"));
    // An offset with a colon is applied: 20:52 at +01:00 is 19:52 UTC.
    assertEquals(Date.from(Instant.parse("2008-10-10T19:52:18Z")),
        W3cDomHelpers.parseDatetime("2008-10-10T20:52:18+01:00"));
    // Milliseconds and an offset without a colon are accepted too.
    assertEquals(Date.from(Instant.parse("2005-09-30T10:00:00.157Z")),
        W3cDomHelpers.parseDatetime("2005-09-30T12:00:00.157+0200"));
    // Without a zone, the value is read in the system default zone.
    assertEquals(Date.from(LocalDateTime.parse("2005-09-30T12:00:00")
        .atZone(ZoneId.systemDefault()).toInstant()),
        W3cDomHelpers.parseDatetime("2005-09-30T12:00:00"));
    // Seconds are required, so these forms give null.
    assertNull(W3cDomHelpers.parseDatetime("2005-09-30T12:00Z"));
    assertNull(W3cDomHelpers.parseDatetime("2005-09-30T12:00+00:00"));
    assertNull(W3cDomHelpers.parseDatetime(null));
  }

  @Test
  void readsTheFractionAsPartOfTheSecond()
  {
    // The fraction is read as a decimal part of the second: ".5" is 500 ms.
    assertEquals(Date.from(Instant.parse("2005-09-30T12:00:00.500Z")),
        W3cDomHelpers.parseDatetime("2005-09-30T12:00:00.5Z"));
    // Digits beyond the third are cut off: .123456 gives 123 ms.
    assertEquals(Date.from(Instant.parse("2005-09-30T12:00:00.123Z")),
        W3cDomHelpers.parseDatetime("2005-09-30T12:00:00.123456+00:00"));
  }

  @Test
  void parsesDatetimesFromSeveralThreads() throws Exception
  {
    // Four threads each parse one value 2000 times. Any mismatch shows that parsing shares state
    // between threads.
    ExecutorService pool = Executors.newFixedThreadPool(4);
    List<Future<Boolean>> results = new ArrayList<>();
    for (String value : new String[] {"2001-02-03T04:05:06.007Z", "2011-12-13T14:15:16.017Z",
        "2021-03-23T20:25:26.027Z", "1999-09-09T09:09:09.099Z"})
    {
      Date expected = Date.from(Instant.parse(value));
      results.add(pool.submit(() ->
      {
        for (int i = 0; i < 2000; i++)
        {
          if (!expected.equals(W3cDomHelpers.parseDatetime(value)))
          {
            return false;
          }
        }
        return true;
      }));
    }
    for (Future<Boolean> result : results)
    {
      assertTrue(result.get());
    }
    pool.shutdown();
  }

  @Test
  void insertsPrefixesSharedThroughTheMap() throws Exception
  {
    // a and c are in urn:x, b is in urn:y, d has its own prefix p for urn:z, and e is in no
    // namespace.
    Document doc = W3cDomHelpers.parseString("<a xmlns=\"urn:x\"><b xmlns=\"urn:y\"/><c/>"
        + "<p:d xmlns:p=\"urn:z\"/><e xmlns=\"\"/></a>");
    Map<String, String> prefixes = new HashMap<String, String>();
    Element a = doc.getDocumentElement();
    W3cDomHelpers.insertNamespacePrefixes(a, prefixes);
    // Generated prefixes are numbered from 0 in the order their namespaces are first met, so urn:x
    // gets generatedns0.
    assertEquals("generatedns0", a.getPrefix());
    // b gets the next number, c reuses urn:x's prefix, d keeps p, and e stays without a prefix.
    String[] childPrefixes = {"generatedns1", "generatedns0", "p", null};
    for (int i = 0; i < childPrefixes.length; i++)
    {
      assertEquals(childPrefixes[i], a.getChildNodes().item(i).getPrefix());
    }
    // The written form uses the generated prefix and still carries a namespace declaration.
    assertTrue(W3cDomHelpers.toString(a).contains("<generatedns1:b xmlns"));
    // Only the two namespaces that got generated prefixes are in the map.
    assertEquals(2, prefixes.size());

    Element other = W3cDomHelpers.parseString("<f xmlns=\"urn:w\"><g xmlns=\"urn:y\"/></f>")
        .getDocumentElement();
    // With the same map, the new namespace urn:w gets the next number, 2, and urn:y keeps
    // generatedns1.
    W3cDomHelpers.insertNamespacePrefixes(other, prefixes);
    assertEquals("generatedns2", other.getPrefix());
    assertEquals("generatedns1", ((Element) other.getFirstChild()).getPrefix());
  }
}
