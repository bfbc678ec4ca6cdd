/*
 * Stand-in for the IDE (J2EE tools): an editable deployment descriptor, read from its XML file
 * into a DOM tree and written back on save. Subclasses keep the model objects (beans, env entries)
 * and put them back into the tree in update. A missing file starts as an empty descriptor.
 */
package com.ibm.etools.j2ee.workbench;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.common.mof2dom.XMLDOMResource;
import com.ibm.etools.j2ee.common.EnvEntry;
import com.ibm.etools.j2ee.common.impl.EnvEntryImpl;

public abstract class AbstractEditModel {

	protected final File file;
	protected final Document document;
	private final XMLDOMResource resource = new XMLDOMResource();

	protected AbstractEditModel(File file, String rootName) {
		this.file = file;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			if (file.isFile()) {
				document = builder.parse(file);
			} else {
				document = builder.newDocument();
				document.appendChild(document.createElement(rootName));
			}
		} catch (Exception e) {
			throw new RuntimeException("Cannot read " + file + ": " + e.getMessage(), e);
		}
	}

	protected XMLDOMResource getResource() {
		return resource;
	}

	/**
	 * Puts the model objects back into the DOM tree.
	 */
	protected abstract void update() throws Exception;

	/**
	 * A failure to write comes out as a RuntimeException.
	 */
	public void save() {
		try {
			write();
		} catch (Exception e) {
			throw new RuntimeException("Cannot write " + file + ": " + e.getMessage(), e);
		}
	}

	private void write() throws Exception {
		update();
		file.getParentFile().mkdirs();
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		DocumentType doctype = document.getDoctype();
		if (doctype != null) {
			if (doctype.getPublicId() != null) {
				t.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, doctype.getPublicId());
			}
			if (doctype.getSystemId() != null) {
				t.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, doctype.getSystemId());
			}
		}
		t.transform(new DOMSource(document), new StreamResult(file));
	}

	public void saveIfNecessary() {
		save();
	}

	public void release() {
	}

	// Helpers for the descriptors.

	public static List childElements(Element parent, String name) {
		List list = new ArrayList();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && ((Element) n).getTagName().equals(name)) {
				list.add(n);
			}
		}
		return list;
	}

	public static String childText(Element parent, String name) {
		List list = childElements(parent, name);
		return list.isEmpty() ? null : ((Element) list.get(0)).getTextContent().trim();
	}

	/**
	 * Sets the text of the named child, adding the child at the end when missing.
	 */
	public static void setChildText(Element parent, String name, String text) {
		List list = childElements(parent, name);
		Element child;
		if (list.isEmpty()) {
			child = parent.getOwnerDocument().createElement(name);
			parent.appendChild(child);
		} else {
			child = (Element) list.get(0);
		}
		child.setTextContent(text);
	}

	/**
	 * Reads the env-entry children; "java.lang.String" becomes type "String".
	 */
	public static List readEnvEntries(Element parent) {
		List entries = new ArrayList();
		List elements = childElements(parent, "env-entry");
		for (int i = 0; i < elements.size(); i++) {
			Element e = (Element) elements.get(i);
			EnvEntry entry = new EnvEntryImpl();
			entry.setName(childText(e, "env-entry-name"));
			String type = childText(e, "env-entry-type");
			if (type != null && type.startsWith("java.lang.")) {
				type = type.substring("java.lang.".length());
			}
			entry.setType(type);
			entry.setValue(childText(e, "env-entry-value"));
			entries.add(entry);
		}
		return entries;
	}

	/**
	 * Replaces the env-entry children by the given entries. They go where the first old one stood,
	 * else before the first child named in following, else at the end.
	 */
	public static void writeEnvEntries(Element parent, List entries, boolean typeBeforeValue, String[] following) {
		Document doc = parent.getOwnerDocument();
		List old = childElements(parent, "env-entry");
		Node before = null;
		if (!old.isEmpty()) {
			before = (Node) old.get(0);
			while (before != null && old.contains(before)) {
				before = before.getNextSibling();
			}
		} else {
			for (int i = 0; i < following.length && before == null; i++) {
				List l = childElements(parent, following[i]);
				if (!l.isEmpty()) {
					before = (Node) l.get(0);
				}
			}
		}
		for (int i = 0; i < old.size(); i++) {
			parent.removeChild((Node) old.get(i));
		}
		for (int i = 0; i < entries.size(); i++) {
			EnvEntry entry = (EnvEntry) entries.get(i);
			Element e = doc.createElement("env-entry");
			Element name = doc.createElement("env-entry-name");
			name.setTextContent(entry.getName());
			e.appendChild(name);
			Element type = doc.createElement("env-entry-type");
			type.setTextContent("java.lang." + entry.getType());
			Element value = null;
			if (entry.getValue() != null) {
				value = doc.createElement("env-entry-value");
				value.setTextContent(entry.getValue());
			}
			if (typeBeforeValue) {
				e.appendChild(type);
				if (value != null) {
					e.appendChild(value);
				}
			} else {
				if (value != null) {
					e.appendChild(value);
				}
				e.appendChild(type);
			}
			parent.insertBefore(e, before);
		}
	}

	public static NodeList elements(Document doc, String name) {
		return doc.getElementsByTagName(name);
	}
}
