/*
 * Produces the settings for one resource association: for the deployment descriptor it builds five
 * EnvEntry objects named "vgj.ra.<fileName>.<key>", and otherwise it runs templates into the
 * writer the context already holds. It inherits the descriptor decision, typeValueOrder and
 * printValue from J2EEEnvironmentGenerator. Each value method prints through printValue, and
 * generateEnvironmentEntries reads the result back from envEntryString.
 */
package com.ibm.etools.egl.generation.java;

import com.ibm.etools.egl.compiler.ast.FileTypeConstants;
import com.ibm.etools.egl.compiler.lookup.ResourceAssociationBinding;
import com.ibm.etools.egl.generation.java.templates.J2EEResourceAssociationTemplates;
import com.ibm.etools.j2ee.common.CommonFactory;
import com.ibm.etools.j2ee.common.EnvEntry;
import com.ibm.etools.j2ee.common.impl.CommonFactoryImpl;
import java.util.ArrayList;

public class J2EEResourceAssociationGenerator
	extends J2EEEnvironmentGenerator
	implements FileTypeConstants, J2EEResourceAssociationTemplates.Interface {

     /**
      * The binding being generated; perform sets it from the target before any value method can
      * run.
      */
     private ResourceAssociationBinding association;

     public void conversionTable() throws Exception {
          String s = association.getConversionTable();
          // A blank or null conversion table prints nothing, so the descriptor entry is left
          // without a value.
          if (s != null && s.trim().length() > 0) {
               printValue(out, s);
          }
     }

     public void fileName() throws Exception {
          printValue(out, association.getLogicalFileName());
     }

     public void fileType() throws Exception {
          // Only file types 1 and 2 print a name; any other type prints nothing, leaving
          // envEntryString as it was.
          switch (association.getFileType()) {
               case 1 :
                    printValue(out, "MQ");
                    break;
               case 2 :
                    printValue(out, "SEQWS");
                    break;
          }
     }

     /** 
      * Generate the environment entries for resource association entries
      */
     public void generateEnvironmentEntries() throws Exception {
          CommonFactory commonFactory = CommonFactoryImpl.getActiveFactory();
          EnvEntry envEntry = commonFactory.createEnvEntry();
          fileName();
          // The logical file name is read first because it is part of every entry name, for
          // example "vgj.ra.MYFILE.systemName".
          String fileName = envEntryString;

          //The name for the system name is vgj.ra.<filename>.systemName
          envEntry.setName("vgj.ra." + fileName + ".systemName");
          envEntry.setType(STRING);
          // Clearing envEntryString before each value call keeps a previous value from leaking
          // into an entry when the method prints nothing; such an entry is still added, only
          // without a value.
          envEntryString = null;
          systemName();
          if (envEntryString != null) {
               envEntry.setValue(envEntryString);
          }
          envEntries.add(envEntry);

          //The name for the fileType is vgj.ra.<filename>.fileType
          envEntry = commonFactory.createEnvEntry();
          envEntry.setName("vgj.ra." + fileName + ".fileType");
          envEntry.setType(STRING);
          envEntryString = null;
          fileType();
          if (envEntryString != null) {
               envEntry.setValue(envEntryString);
          }
          envEntries.add(envEntry);

          //The name for replace is vgj.ra.<filename>.replace
          envEntry = commonFactory.createEnvEntry();
          envEntry.setName("vgj.ra." + fileName + ".replace");
          envEntry.setType(INTEGER);
          envEntryString = null;
          replace();
          if (envEntryString != null) {
               envEntry.setValue(envEntryString);
          }
          envEntries.add(envEntry);

          //The name corresponding to conversionTable is vgj.ra.<filename>.conversionTable
          envEntry = commonFactory.createEnvEntry();
          envEntry.setName("vgj.ra." + fileName + ".conversionTable");
          envEntry.setType(STRING);
          envEntryString = null;
          conversionTable();
          if (envEntryString != null) {
               envEntry.setValue(envEntryString);
          }
          envEntries.add(envEntry);

          //The name corresponding to Text is vgj.ra.<filename>.text
          envEntry = commonFactory.createEnvEntry();
          envEntry.setName("vgj.ra." + fileName + ".text");
          envEntry.setType(INTEGER);
          envEntryString = null;
          text();
          if (envEntryString != null) {
               envEntry.setValue(envEntryString);
          }
          envEntries.add(envEntry);
     }

     public void perform(Object target, Object context) throws Exception {
          association = (ResourceAssociationBinding) target;
          this.context = (Context) context;
          // The target is the association, not the program, so the program comes from the context
          // for the bean name lookup.
          program = this.context.getProgram();
          typeValueOrder = false;
          beanName = "";
          envEntries = new ArrayList();
          if (isGeneratingIntoDeploymentDescriptor()) {
               generateIntoDeploymentDescriptor();
          }
          else {
               // Writes into the writer already open on the context, adding to the environment
               // file instead of creating a file, and does not close it.
               out = this.context.getWriter();
               if (typeValueOrder) {
                    J2EEResourceAssociationTemplates.genResourceAssociationInTypeValueOrder(this, out);
               }
               else {
                    J2EEResourceAssociationTemplates.genResourceAssociationInValueTypeOrder(this, out);
               }
          }
     }

     public void replace() throws Exception {
          // Boolean flags are written as "1" or "0", matching the INTEGER type given to this
          // entry.
          if (association.isReplace()) {
               printValue(out, "1");
          }
          else {
               printValue(out, "0");
          }
     }

     public void systemName() throws Exception {
          printValue(out, association.getSystemName());
     }

     public void text() throws Exception {
          if (association.isText()) {
               printValue(out, "1");
          }
          else {
               printValue(out, "0");
          }
     }
}
