/*
 * Part of the backend stand-in (see Backend): the paths of the app's news area.
 */
package backend;

class NewsRoutes {

	static void register() {
	}
}
