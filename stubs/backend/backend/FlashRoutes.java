/*
 * Part of the backend stand-in (see Backend): the paths of the app's flash area.
 */
package backend;

class FlashRoutes {

	static void register() {
	}
}
