/*
 * Checks how NewsApi handles bad answers. parseCode gives -1 for text that is not JSON and for a
 * code that is not a number. parseMessage gives "error" when there is no message. parseNewsList
 * gives null without a news array and drops the entry that has only an id. Each entry it keeps is
 * tagged with the given column and read state 0.
 */
package com.fx678.finace.m1010.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fx678.finace.TestSupport;
import com.fx678.finace.m1010.model.NewsModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(TestSupport.HttpClientRunner.class)
public class NewsApiTest {

	@Test
	public void parseFallsBackOnBadAnswers() {
		NewsApi api = new NewsApi(RuntimeEnvironment.getApplication());
		assertEquals(-1, api.parseCode("error"));
		assertEquals(-1, api.parseCode("{\"code\":\"x\"}"));
		assertEquals("error", api.parseMessage("{\"code\":0}"));
		assertNull(api.parseNewsList("{\"code\":0}", "C"));

		List<NewsModel> news = api.parseNewsList("{\"news\":[{\"NewsID\":\"1\",\"NewsTitle\":\"t\","
				+ "\"NewsTime\":\"n\",\"FirstColImage\":\"\"},{\"NewsID\":\"2\"}]}", "C");
		assertEquals(1, news.size());
		assertEquals("C", news.get(0).getColumn());
		assertEquals(0, news.get(0).getReadState());
	}
}
