/*
 * Registers the single engine instance as an OSGi service under the Engine class name when the
 * bundle starts, and unregisters it when the bundle stops.
 */
package alrorel;

import alrorel.engine.Engine;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * 
 * OSGi activator for Alrorel.
 *
 */
public class Activator implements BundleActivator {

	private ServiceRegistration service;
	
	@Override
	public void start(BundleContext context) throws Exception {
		service = context.registerService(Engine.class.getName(), Engine.getEngine(), null);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Uses the registration stored by start, so start must have run first.
		service.unregister();
	}

}
