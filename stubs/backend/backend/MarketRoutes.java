/*
 * Part of the backend stand-in (see Backend): the paths of the app's market area.
 */
package backend;

class MarketRoutes {

	static void register() {
	}
}
