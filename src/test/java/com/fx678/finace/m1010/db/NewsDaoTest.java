/*
 * Tests for NewsDao on the app database. Saving configs renumbers them from list order and ignores
 * a type that is not already stored. Keeping a news item twice under the same id stores it once.
 */
package com.fx678.finace.m1010.db;

import static org.junit.Assert.assertEquals;

import com.fx678.finace.TestSupport;
import com.fx678.finace.m1010.model.NewsConfig;
import com.fx678.finace.m1010.model.NewsModel;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(TestSupport.HttpClientRunner.class)
public class NewsDaoTest {

	@Test
	public void saveSetsPositionsToListIndexAndAddsNoType() {
		NewsDao dao = new NewsDao(RuntimeEnvironment.getApplication());
		ArrayList<NewsConfig> configs = dao.getNewsConfigs();
		// Reversing the 18 seeded configs moves the kept-news column to the front. The extra
		// config at index 18 has a new type, and saving must not insert it, so the count stays 18.
		Collections.reverse(configs);
		configs.add(new NewsConfig());
		configs.get(18).setNewsType("X");
		configs.get(18).setName("x");
		dao.saveNewsConfigs(configs);
		ArrayList<NewsConfig> saved = dao.getNewsConfigs();
		assertEquals(18, saved.size());
		// Each saved position is the config's index in the saved list, starting at 0.
		assertEquals(0, saved.get(0).position);
		assertEquals("NEWS_SHOU_CANG", dao.getFirstNewsConfig().getNewsType());
		assertEquals("NEWS_YAO_WEN", saved.get(17).getNewsType());
	}

	@Test
	public void keptNewsIsUniqueById() {
		NewsDao dao = new NewsDao(RuntimeEnvironment.getApplication());
		NewsModel news = new NewsModel();
		news.setNewsId("42");
		news.setTitle("a");
		dao.addKeptNews(news);
		news.setTitle("b");
		dao.addKeptNews(news);
		// The same object is added again with a changed title, and the first stored title "a"
		// survives. A duplicate id is ignored rather than overwritten.
		assertEquals("a", dao.getKeptNews().get(0).getTitle());
		assertEquals(1, dao.getKeptNews().size());
	}
}
