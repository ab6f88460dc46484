/*
 * Abstract base that keeps the ServiceProvider handed to its constructor.
 */
package servicecontainer

import ms.ServiceProvider

abstract class ServiceHolder(val serviceProvider: ServiceProvider)
