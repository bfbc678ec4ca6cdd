/*
 * Writes a gateway properties file and checks how ApplicationLinkageManager resolves an
 * application name. An exact entry wins over patterns, and PAY* still adds its traceFlag. A
 * serverid of * is replaced by the application's name. A linkage lacking a required parameter
 * fails when it is asked for.
 */
package com.ibm.hpt.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.vgj.cso.CSOException;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApplicationLinkageManagerTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void linkageFromApplicationPatternsAndServerLinkageDefaults() throws Exception
  {
    File props = tmp.newFile("hptGateway.properties");
    Files.write(props.toPath(), Arrays.asList(
      "hptGateway.propertiesRefreshInterval=0",
      "application.PAYROLL=UILINK",
      "application.PAYROLL.serverid=9001",
      "application.PAY*=UILINK",
      "application.PAY*.traceFlag=1",
      "application.*=IMSLINK",
      "serverLinkage.UILINK.commtype=tcpip",
      "serverLinkage.UILINK.contable=CSOX1252",
      "serverLinkage.UILINK.location=localhost",
      "serverLinkage.UILINK.serverid=*",
      "serverLinkage.UILINK.remoteapptype=vgjava",
      "serverLinkage.IMSLINK.commtype=tcpims",
      "serverLinkage.IMSLINK.contable=CSOE037",
      "serverLinkage.IMSLINK.location=imshost"));
    ApplicationLinkageManager manager = new ApplicationLinkageManager(props.getPath());

    ApplicationLinkage exact = manager.getLinkage("PAYROLL");
    assertEquals("9001", exact.getServerid());
    assertEquals("tcpip", exact.getCommType());
    // The contable CSOX1252 yields byte order 1 and code page Cp1252.
    assertEquals(1, exact.getByteOrder());
    assertEquals("Cp1252", exact.getCodePage());
    assertEquals(3L, exact.getAppType());
    // Trace is on though only the PAY* entry sets traceFlag, so the pattern's settings reach the
    // exact match.
    assertEquals(true, exact.getTrace());

    ApplicationLinkage prefix = manager.getLinkage("PAYX");
    // PAYX matches only PAY*; UILINK's serverid of * is replaced by the application name.
    assertEquals("PAYX", prefix.getServerid());
    assertEquals("localhost", prefix.getLocation());

    try
    {
      // OTHER falls through to application.*, whose tcpims linkage lacks tcpport, so the lookup
      // throws.
      manager.getLinkage("OTHER");
      fail("tcpims linkage without tcpport");
    }
    catch (CSOException e)
    {
      assertEquals("Required CSO Linkage parameter, tcpport, was not specified", e.getMessage());
    }
  }
}
