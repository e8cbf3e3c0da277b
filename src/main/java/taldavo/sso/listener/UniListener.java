/*
 * Copies the propertiesPosition and propertiesName context init parameters into static fields at
 * web-app startup, where ConfigProperties reads them, and clears them on shutdown.
 */
package taldavo.sso.listener;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class UniListener implements ServletContextListener{
	public static String propertiesPosition;
	public static String propertiesName;
	@Override
	public void contextInitialized(ServletContextEvent sce) {
		propertiesPosition = sce.getServletContext().getInitParameter("propertiesPosition");
		propertiesName = sce.getServletContext().getInitParameter("propertiesName");
	}

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
		propertiesPosition = null;
		propertiesName = null;
	}

}
