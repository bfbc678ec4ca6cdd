/*
 * Checks that the JSP converter rewrites a page-directive import into the older import form and a
 * jsp:useBean tag into a BEAN element, and leaves other lines as they are. It checks this both
 * when the output goes to a second file and when the converter writes back over its input.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConvertJSP1toJSP92Test
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void rewritesImportsAndBeansInPlaceOrIntoSecondFile() throws Exception
  {
    File in = tmp.newFile("in.jsp");
    Files.write(in.toPath(), Arrays.asList(
      "<%@ page import = \"com.ibm.vgj.uibean.VGDataElement\" %>",
      "<HTML>",
      "<jsp:useBean id=\"REC1\" scope=\"request\" class=\"pkg.REC1Bean\" />"));
    List<String> expected = Arrays.asList(
      "<%@ import= \"com.ibm.vgj.uibean.VGDataElement\" %>",
      "<HTML>",
      "<BEAN NAME=\"REC1\" SCOPE=REQUEST TYPE=\"pkg.REC1Bean\"></BEAN>");

    File out = new File(tmp.getRoot(), "out.jsp");
    ConvertJSP1toJSP92.main(new String[] { in.getPath(), out.getPath() });
    assertEquals(expected, Files.readAllLines(out.toPath()));

    // With one argument the converter writes back into its input. The first run left in.jsp
    // unchanged, so the same expected lines must now be in in.jsp itself.
    ConvertJSP1toJSP92.main(new String[] { in.getPath() });
    assertEquals(expected, Files.readAllLines(in.toPath()));
  }
}
