/*
 * Turns the generation options into J2EE environment settings for one program, either as EnvEntry
 * objects merged into the project's deployment descriptor or as a "<alias>-env.txt" file written
 * through templates. perform resets the per-run state, then isGeneratingIntoDeploymentDescriptor
 * decides the route and sets typeValueOrder and beanName, which every later step reads. On the
 * descriptor route, generateEnvironmentEntries calls the value methods and reads each result back
 * from envEntryString, which printValue fills when it has no writer. On the file route, the
 * templates call back into the public methods here, and each one emits its entry only when its
 * option is set.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.parts.Part;
import com.ibm.etools.egl.compiler.parts.Program;
import com.ibm.etools.egl.generation.base.Action;
import com.ibm.etools.egl.generation.java.info.ProgramInfo;
import com.ibm.etools.egl.generation.java.templates.J2EEEnvironmentTemplates;
import com.ibm.etools.egl.generation.java.wrappers.JavaWrapperUtility;
import com.ibm.etools.j2ee.common.CommonFactory;
import com.ibm.etools.j2ee.common.EnvEntry;
import com.ibm.etools.j2ee.common.impl.CommonFactoryImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

public class J2EEEnvironmentGenerator extends SettingsGenerator implements J2EEEnvironmentTemplates.Interface {

     /**
      * Parallel to ESCAPES: the character at index i is replaced by '&' plus ESCAPES[i], so the
      * two must keep the same order and length.
      */
     private static final String CHARS_TO_ESCAPE = "&<>'\"";

     private static final String[] ESCAPES = new String[] { "amp;", "lt;", "gt;", "apos;", "quot;" };

     protected static final String STRING = "String";

     protected static final String INTEGER = "Integer";

     /**
      * Chooses between the "type then value" and "value then type" template variants; it is set to
      * true only for EJB and application client projects.
      */
     protected boolean typeValueOrder;

     /**
      * Scratch slot for the last value printed with no writer; each value method overwrites it, so
      * it must be read right after the call that set it.
      */
     protected String envEntryString;

     /**
      * EnvEntry objects gathered for the deployment descriptor; perform replaces the list on each
      * run so entries from an earlier program are not carried over.
      */
     protected ArrayList envEntries = new ArrayList();

     protected String beanName;

     /**
      * Emits the timeout entry only for a non-negative timeout, so zero is written and any
      * negative value skips it; the other option methods below follow the same
      * check-then-choose-order pattern.
      */
     public void cicsTimeout() throws Exception {
          int timeout = context.getOptions().getCicsj2cTimeout();
          if (timeout >= 0) {
               if (typeValueOrder) {
                    J2EEEnvironmentTemplates.genCicsj2cTimeoutInTypeValueOrder(this, out);
               }
               else {
                    J2EEEnvironmentTemplates.genCicsj2cTimeoutInValueTypeOrder(this, out);
               }
          }
     }

     public void datemaskGregorianLong() throws Exception {
          String s = getLongGregorianMask();
          // Null, empty and all-blank masks are treated alike: " " trims to length 0, so no entry
          // is written.
          if (s != null && s.trim().length() > 0) {
               if (typeValueOrder) {
                    J2EEEnvironmentTemplates.genDatemaskGregorianLongInTypeValueOrder(this, out);
               }
               else {
                    J2EEEnvironmentTemplates.genDatemaskGregorianLongInValueTypeOrder(this, out);
               }
          }
     }

     public void datemaskJulianLong() throws Exception {
          String s = getLongJulianMask();
          if (s != null && s.trim().length() > 0) {
               if (typeValueOrder) {
                    J2EEEnvironmentTemplates.genDatemaskJulianLongInTypeValueOrder(this, out);
               }
               else {
                    J2EEEnvironmentTemplates.genDatemaskJulianLongInValueTypeOrder(this, out);
               }
          }
     }

     public void defaultDatabase() throws Exception {
          String s = context.getOptions().getSqlDB();
          if (s != null && s.trim().length() > 0) {
               if (typeValueOrder) {
                    J2EEEnvironmentTemplates.genDefaultDatabaseInTypeValueOrder(this, out);
               }
               else {
                    J2EEEnvironmentTemplates.genDefaultDatabaseInValueTypeOrder(this, out);
               }
          }
     }

     public void defaultDatabasePassword() throws Exception {
          String s = context.getOptions().getSqlPassword();
          if (s != null && s.trim().length() > 0) {
               if (typeValueOrder) {
                    J2EEEnvironmentTemplates.genDefaultDatabasePasswordInTypeValueOrder(this, out);
               }
               else {
                    J2EEEnvironmentTemplates.genDefaultDatabasePasswordInValueTypeOrder(this, out);
               }
          }
     }

     public void defaultDatabaseUser() throws Exception {
          String s = context.getOptions().getSqlID();
          if (s != null && s.trim().length() > 0) {
               if (typeValueOrder) {
                    J2EEEnvironmentTemplates.genDefaultDatabaseUserInTypeValueOrder(this, out);
               }
               else {
                    J2EEEnvironmentTemplates.genDefaultDatabaseUserInValueTypeOrder(this, out);
               }
          }
     }

     /**
      * For each entry in the databases hash, generate an entry with
      * the server name and its database name.
      *
      * @throws Exception
      */
     public void ezeconctDatabases() throws Exception {

          // The templates read the inherited serverName and databaseName fields, so both are set
          // before each template call; the entries come out in the map's key iteration order.
          HashMap databases = context.getOptions().getDatabases();
          if (databases != null && databases.size() > 0) {
               Set dbNames = databases.keySet();
               Iterator iter = dbNames.iterator();
               while (iter.hasNext()) {
                    serverName = (String) iter.next();
                    databaseName = (String) databases.get(serverName);
                    if (typeValueOrder) {
                         J2EEEnvironmentTemplates.genEzeconctDatabaseInTypeValueOrder(this, out);
                    }
                    else {
                         J2EEEnvironmentTemplates.genEzeconctDatabaseInValueTypeOrder(this, out);
                    }
               } 
          }
     
     }

     /**
      * Builds the descriptor entries in a fixed order: the NLS code first, because its value is
      * the suffix of the date mask names, then the optional settings, three fixed trace entries,
      * the timeout, linkage and last the resource associations.
      */
     public void generateEnvironmentEntries() throws Exception {

          CommonFactory commonFactory = CommonFactoryImpl.getActiveFactory();
          EnvEntry envEntry = commonFactory.createEnvEntry();
          envEntry.setName("vgj.nls.code");
          envEntry.setType(STRING);
          // The NLS code entry is always added, with no blank check, and its value is kept in
          // nlsCode before later calls overwrite envEntryString.
          nlsCode();
          String nlsCode = envEntryString;
          envEntry.setValue(envEntryString);
          envEntries.add(envEntry);

          String decimalSymbol = context.getOptions().getDecimalSymbol();
          if (decimalSymbol != null && decimalSymbol.trim().length() > 0) {
               envEntry = commonFactory.createEnvEntry();
               envEntry.setName("vgj.nls.number.decimal");
               envEntry.setType(STRING);
               decimalSymbol();
               envEntry.setValue(envEntryString);
               envEntries.add(envEntry);
          }

          String lgm = getLongGregorianMask();
          if (lgm != null && lgm.trim().length() > 0) {
               envEntry = commonFactory.createEnvEntry();
               // With an NLS code of, say, "ENU" the name becomes
               // "vgj.datemask.gregorian.long.ENU".
               envEntry.setName("vgj.datemask.gregorian.long." + nlsCode);
               envEntry.setType(STRING);
               longGregorianMask();
               envEntry.setValue(envEntryString);
               envEntries.add(envEntry);
          }

          String ljm = getLongJulianMask();
          if (ljm != null && ljm.trim().length() > 0) {
               envEntry = commonFactory.createEnvEntry();
               envEntry.setName("vgj.datemask.julian.long." + nlsCode);
               envEntry.setType(STRING);
               longJulianMask();
               envEntry.setValue(envEntryString);
               envEntries.add(envEntry);
          }

          /*
           * Generate the connection names
           */
          HashMap databases = context.getOptions().getDatabases();
          if (databases != null && databases.size() != 0) {
               Set dbNames = databases.keySet();
               Iterator iter = dbNames.iterator();
               while (iter.hasNext()) {
                    String name = (String) iter.next();
                    envEntry = commonFactory.createEnvEntry();
                    // Each server name becomes a name suffix and its database name is the raw map
                    // value; unlike the other values it does not pass through printValue.
                    envEntry.setName("vgj.jdbc.database." + name);
                    envEntry.setType(STRING);
                    envEntry.setValue((String) databases.get(name));
                    envEntries.add(envEntry);
               }
          }

          String sqlDB = context.getOptions().getSqlDB();
          if (sqlDB != null && sqlDB.trim().length() > 0) {
               envEntry = commonFactory.createEnvEntry();
               envEntry.setName("vgj.jdbc.default.database");
               envEntry.setType(STRING);
               sqlDB();
               envEntry.setValue(envEntryString);
               envEntries.add(envEntry);
          }

          //Capture the user name set by the user for defaultDatabase
          String sqlID = context.getOptions().getSqlID();
          if (sqlID != null && sqlID.trim().length() > 0) {
               envEntry = commonFactory.createEnvEntry();
               envEntry.setName("vgj.jdbc.default.database.user.id");
               envEntry.setType(STRING);
               sqlID();
               envEntry.setValue(envEntryString);
               envEntries.add(envEntry);
          }

          //Capture the password set by the user for defaultDatabase
          String sqlPassword = context.getOptions().getSqlPassword();
          if (sqlPassword != null && sqlPassword.trim().length() > 0) {
               envEntry = commonFactory.createEnvEntry();
               envEntry.setName("vgj.jdbc.default.database.user.password");
               envEntry.setType(STRING);
               sqlPassword();
               envEntry.setValue(envEntryString);
               envEntries.add(envEntry);
          }

          //Generate the default trace options
          envEntry = commonFactory.createEnvEntry();
          envEntry.setName("vgj.trace.type");
          envEntry.setType(INTEGER);
          envEntry.setValue("0");
          envEntries.add(envEntry);

          envEntry = commonFactory.createEnvEntry();
          envEntry.setName("vgj.trace.device.option");
          envEntry.setType(INTEGER);
          envEntry.setValue("2");
          envEntries.add(envEntry);

          envEntry = commonFactory.createEnvEntry();
          envEntry.setName("vgj.trace.device.spec");
          envEntry.setType(STRING);
          envEntry.setValue("vgjtrace.out");
          envEntries.add(envEntry);

          int timeout = context.getOptions().getCicsj2cTimeout();
          // Same non-negative rule as cicsTimeout, so the file and descriptor routes agree on when
          // the timeout appears.
          if (timeout >= 0) {
               envEntry = commonFactory.createEnvEntry();
               envEntry.setName("cso.cicsj2c.timeout");
               envEntry.setType(INTEGER);
               cicsj2cTimeout();
               envEntry.setValue(envEntryString);
               envEntries.add(envEntry);
          }

          if (context.getOptions().getLinkage() != null) {
              envEntry = commonFactory.createEnvEntry();
              // The same linkage value supplies both the name suffix and the entry value.
              linkageOptions();
              envEntry.setName("cso.linkageOptions." + envEntryString);
              envEntry.setType(STRING);
              envEntry.setValue(envEntryString);
              envEntries.add(envEntry);
          }

          //Generate the entries for any resource associations
		  resourceAssociations();
     }

     /**
      * beanName stays "" here unless the project is an EJB project.
      */
     public void generateIntoDeploymentDescriptor() throws Exception {
          generateEnvironmentEntries();
          EclipseUtilities.updateDeploymentDescriptor(beanName, context.getOptions(), envEntries);
     }

     protected Action getResourceAssociationAction() throws Exception {
          // The factory action registered as "J2EE_RESOURCE_ASSOCIATIONS" must be a
          // J2EEResourceAssociationGenerator, otherwise the cast throws ClassCastException.
          J2EEResourceAssociationGenerator j2eera =
               (J2EEResourceAssociationGenerator) context.getFactory().getAction("J2EE_RESOURCE_ASSOCIATIONS");
          return j2eera;
     }

     /**
      * Has side effects that perform relies on: it sets typeValueOrder and beanName, and perform
      * picks the template order only after calling it.
      */
     public boolean isGeneratingIntoDeploymentDescriptor() throws Exception {
          boolean genToDD = false;
          if (CommonUtilities.generateInProject(context.getOptions())) {
               IWorkspaceRoot myWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
               IProject project = myWorkspaceRoot.getProject(context.getOptions().getGenProject());
               // The project must exist, be open and be a J2EE project; if not, the method returns
               // false and the env file is written instead.
               if (project.exists() && project.isOpen() && EclipseUtilities.isJ2EEProject(project)) {
                    genToDD = true;
                    if (EclipseUtilities.isEJBProject(project)) {
                         typeValueOrder = true;
                         // Default bean name is the program's class name plus "EJBBean", used both
                         // for the lookup below and for updating the descriptor.
                         beanName = JavaWrapperUtility.getProgramClassName(program) + "EJBBean";
                         // With a session bean ID set, that ID must be in the descriptor; with
                         // none, the derived beanName must be; if the required bean is absent the
                         // result falls back to false while typeValueOrder stays true.
                         if (!(context.getOptions().getSessionBeanID() != null
                              && EJBUtilities.sessionBeanFoundInDeploymentDesc(project, context.getOptions().getSessionBeanID())
                              || context.getOptions().getSessionBeanID() == null
                              && EJBUtilities.sessionBeanFoundInDeploymentDesc(project, beanName)))
                              genToDD = false;
                    }
                    else if (EclipseUtilities.isApplicationClientProject(project)) typeValueOrder = true;
               }
          }
          return genToDD;
     }

     public void linkage() throws Exception {
         if (context.getOptions().getLinkage() != null) {
             if (typeValueOrder) {
                 J2EEEnvironmentTemplates.genLinkageOptionsInTypeValueOrder(this, out);
             }
             else {
                 J2EEEnvironmentTemplates.genLinkageOptionsInValueTypeOrder(this, out);
             }
         }
     }

     public void nlsNumberDecimal() throws Exception {
          // Only a null decimal symbol skips the entry here; a blank one still produces it,
          // whereas generateEnvironmentEntries skips a blank symbol.
          if (context.getOptions().getDecimalSymbol() != null) {
               if (typeValueOrder) {
                    J2EEEnvironmentTemplates.genNLSNumberDecimalInTypeValueOrder(this, out);
               }
               else {
                    J2EEEnvironmentTemplates.genNLSNumberDecimalInValueTypeOrder(this, out);
               }
          }
     }

     public void perform(Object target, Object context) throws Exception {
          program = (Program) target;
          this.context = (Context) context;
          // State is reset before each run because the same instance may serve several programs.
          typeValueOrder = false;
          beanName = "";
          envEntries = new ArrayList();
          if (isGeneratingIntoDeploymentDescriptor()) {
               generateIntoDeploymentDescriptor();
          }
          else {
               ProgramInfo pInfo = (ProgramInfo) this.context.getInfo(program);
               String sysvarsFileName = pInfo.getAlias() + "-env.txt";
               this.context.addGeneratedFile(sysvarsFileName);
               // Auto-indent is turned off so template output is written exactly as produced.
               out = CommonUtilities.createTabbedWriter(sysvarsFileName, this.context.getOptions());
               out.setAutoIndent(false);
               // The writer is stored on the context; the resource association generator's perform
               // later takes its writer from context.getWriter() rather than opening its own.
               this.context.setWriter(out);
               if (typeValueOrder) {
                    J2EEEnvironmentTemplates.genEnvironmentInTypeValueOrder(this, out);
               }
               else {
                    J2EEEnvironmentTemplates.genEnvironmentInValueTypeOrder(this, out);
               }
               CommonUtilities.closeTabbedWriter(out, this.context.getOptions());
          }
     }

    /**
     * Prints the value with any XML characters escaped.
     * When there is no writer, the unescaped value is kept in envEntryString.
     */
    public void printValue(TabbedWriter out, String s) throws Exception {
        // Escaping grows the buffer in place: for "a<b", '<' at i=1 becomes '&', "lt;" is inserted
        // after it giving "a&lt;b", i moves to 4 and len to 6, so the loop continues at 'b' with
        // index 5.
        StringBuffer buf = new StringBuffer(s);

        int len = s.length();
        for (int i = 0; i < len; i++) {
            int index = CHARS_TO_ESCAPE.indexOf(buf.charAt(i));
            if (index != -1) {
                String esc = ESCAPES[index];
                buf.setCharAt(i, '&');
                buf.insert(i + 1, esc);
                i = i + esc.length();
                len = len + esc.length();
            }
        }
        // Only the written output is escaped; with no writer the original string, not the escaped
        // buffer, is stored for use as an EnvEntry value.
        if (out == null) envEntryString = s; else out.print(buf.toString());
    }
}
