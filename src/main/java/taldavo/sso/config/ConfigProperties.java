/*
 * Builds a single Spring-managed Properties object from files fetched over URLs. The constructor
 * copies the base location and the file list from static fields set by the servlet listener, so
 * that listener must run before Spring creates this bean. afterPropertiesSet then loads each file
 * and merges it into the one Properties instance that getObject hands out.
 */
package taldavo.sso.config;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;

import taldavo.sso.listener.UniListener;

public class ConfigProperties implements InitializingBean ,FactoryBean<Properties> {
	
	private String propertiesPosition = null; 
	private String propertiesName = null;
	private Properties properties = null;
	public ConfigProperties() {
		properties = new Properties();
		propertiesPosition = UniListener.propertiesPosition;
		propertiesName = UniListener.propertiesName;
	}
	@Override
	public Properties getObject() throws Exception {
		return properties;
	}

	@Override
	public Class<?> getObjectType() {
		return properties.getClass();
	}

	@Override
	public boolean isSingleton() {
		return true;
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		load();
	}
	
	private void load() {
		try {
			// propertiesName lists ';'-separated file names, each resolved against propertiesPosition
			String[] files = propertiesName.split(";");
			for(int i = 0; i< files.length; i++){
				
				String url = propertiesPosition + files[i];
				Properties props = new Properties();
				props.load(getPropertyStream(url));
				// Files are merged in list order, so a key found in both
				// "a.properties;b.properties" keeps the value from b.
				properties.putAll(props);
			}
			
		} catch (IOException e) {
			// I/O failures are rethrown unchecked, which makes bean initialization fail.
			throw new IllegalStateException(e);
		}
	}
	private InputStream getPropertyStream(String urllink){
		try {
			URL url = new URL(urllink);
			URLConnection SsoConnection = url.openConnection();
			SsoConnection.setDoInput(true);
			SsoConnection.setDoOutput(true);
			SsoConnection.setUseCaches(false);	
			SsoConnection.setRequestProperty("Content-Type", "application/json");
			SsoConnection.setRequestProperty("Content-Transfer-Encoding", "binary");
			return SsoConnection.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
