/*
 * Checks that the activator publishes the engine as an OSGi service on start and withdraws that
 * same registration on stop, with BundleContext and ServiceRegistration mocked by Mockito.
 */
package alrorel;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import org.junit.Test;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

import alrorel.engine.Engine;

public class ActivatorTest {

	@Test
	public void startRegistersTheEngineAndStopUnregistersIt() throws Exception {
		BundleContext context = mock(BundleContext.class);
		ServiceRegistration<?> registration = mock(ServiceRegistration.class);
		// Any registerService call gets the mocked registration back, so stop has a registration
		// to unregister.
		doReturn(registration).when(context).registerService(any(String.class), any(), any());
		Activator activator = new Activator();

		activator.start(context);
		// Expects the exact instance getEngine returns, registered under that name with null
		// properties.
		verify(context).registerService(same("alrorel.engine.Engine"), same(Engine.getEngine()), isNull());

		activator.stop(context);
		verify(registration).unregister();
	}
}
