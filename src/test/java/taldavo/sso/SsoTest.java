/*
 * Tests web start-up and shutdown: one mock servlet context, pointed at the "stubs" directory and
 * a semicolon-separated list of property files, is passed first to UniListener and then to
 * Spring's ContextLoaderListener. The tests check the merged "configProperties" bean, that
 * shutdown nulls UniListener's static fields, and that a missing file fails start-up.
 */
package taldavo.sso;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Properties;

import javax.servlet.ServletContextEvent;

import org.junit.Test;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.WebApplicationContextUtils;

import taldavo.sso.listener.UniListener;

public class SsoTest {
	private UniListener uni = new UniListener();
	private ContextLoaderListener spring = new ContextLoaderListener();

	private ServletContextEvent start(String names) {
		MockServletContext context = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		context.addInitParameter("propertiesPosition", new File("stubs").toURI().toString());
		context.addInitParameter("propertiesName", names);
		ServletContextEvent event = new ServletContextEvent(context);
		uni.contextInitialized(event);
		spring.contextInitialized(event);
		return event;
	}

	@Test
	public void startMergesFilesAndStopClears() {
		ServletContextEvent event = start("sso.properties;db.properties");
		Properties props = (Properties) WebApplicationContextUtils.getRequiredWebApplicationContext(event.getServletContext()).getBean("configProperties");
		assertEquals("sso", props.getProperty("sso.user"));
		assertEquals("sa", props.getProperty("db.user"));
		assertEquals("db", props.getProperty("owner"));
		// Shutdown runs in the reverse of the start order, with Spring closed before UniListener.
		spring.contextDestroyed(event);
		uni.contextDestroyed(event);
		assertNull(UniListener.propertiesPosition);
		assertNull(UniListener.propertiesName);
	}

	/**
	 * Naming a file absent from stubs must fail start-up rather than skip that file.
	 */
	@Test(expected = BeanCreationException.class)
	public void missingFileStopsStart() {
		start("sso.properties;none.properties");
	}
}
