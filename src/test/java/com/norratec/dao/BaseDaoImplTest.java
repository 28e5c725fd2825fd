/*
 * Runs BaseDaoImpl against an in-memory H2 database in Oracle mode, built once through a Hibernate
 * session factory over the Item mapping. Before each test the item table is emptied and refilled
 * with three rows, so every test starts from ids 1 to 3. Tests cover single-record and batch
 * writes, rollback of failing batches, counts, queries returning entities, arrays or maps, paging
 * and the Oracle SQL helpers. Every JDBC connection is wrapped so that the statements it creates
 * through createStatement are counted until closed, letting tests check that none are left open
 * after failures.
 */
package com.norratec.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.hibernate.Session;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.datasource.DelegatingDataSource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate3.LocalSessionFactoryBean;

import com.norratec.dao.impl.BaseDaoImpl;
import com.norratec.util.DateUtil;
import com.norratec.util.HqlUtil;
import com.norratec.web.pager.PageResult;

public class BaseDaoImplTest {

	/**
	 * Shared by every test; it has no session factory until createSessionFactory sets one, which
	 * JUnit runs before any test.
	 */
	private static BaseDaoImpl dao = new BaseDaoImpl();
	/**
	 * Statements made by createStatement and not yet closed; prepared statements are neither
	 * wrapped nor counted.
	 */
	private static int openStatements;

	@BeforeClass
	public static void createSessionFactory() throws Exception {
		LocalSessionFactoryBean factory = new LocalSessionFactoryBean();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database and its schema alive after the last
		// connection closes; Oracle mode lets the Oracle paging and to_date helpers run. Every
		// connection handed out is wrapped by counting.
		factory.setDataSource(new DelegatingDataSource(new DriverManagerDataSource("jdbc:h2:mem:dao;DB_CLOSE_DELAY=-1;MODE=Oracle", "sa", "")) {
			public Connection getConnection() throws SQLException {
				return counting(Connection.class, super.getConnection());
			}
		});
		factory.setMappingResources(new String[] { "com/norratec/dao/Item.hbm.xml" });
		Properties props = new Properties();
		props.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
		// create builds the item table from the mapping when the factory is built, so no schema
		// script is needed.
		props.setProperty("hibernate.hbm2ddl.auto", "create");
		factory.setHibernateProperties(props);
		// Builds the session factory from the settings above, so it must come after all of them.
		factory.afterPropertiesSet();
		dao.setSessionFactoryOverride(factory.getObject());
	}

	@Before
	public void fill() throws Exception {
		// Emptying by SQL first keeps the fixed ids 1 to 3 from colliding with rows a previous
		// test left. Apple's note keeps surrounding spaces and banana's is null, which the query
		// tests use to tell trimmed from raw values.
		dao.executeBySql("delete from item");
		dao.saveObjects(Arrays.<Object> asList(new Item(1, "apple", "  red  ", day(1, 10)),
				new Item(2, "banana", null, day(2, 20)), new Item(3, "cherry", "dark", day(3, 30))));
	}

	@Test
	public void recordsAndSessions() throws Exception {
		IBaseDao base = dao;
		base.saveObject(new Item(4, "date", null, day(4, 1)));
		Item item = (Item) base.getObject(Item.class, 4L);
		item.setItemName("dates");
		base.updateObject(item);
		assertEquals("dates", name(4));
		// Both calls use id 5: the first inserts, the second updates the same row, so the name
		// read back is the later one.
		base.saveOrUpdateObject(new Item(5, "elder", null, null));
		base.saveOrUpdateObject(new Item(5, "elders", null, null));
		assertEquals("elders", name(5));
		base.removeObject(item);
		// Removes by class and id rather than by entity; afterwards only the three filled rows
		// remain.
		base.removeObject(Item.class, 5L);
		assertNull(base.getObject(Item.class, 4L));
		assertEquals(3, count());

		Session session = base.getSessionObj();
		base.closeSessionObj(session);
		assertFalse(session.isOpen());
	}

	@Test
	public void batchesKeepAllOrNothing() throws Exception {
		// Ids 4 and 5 are new; id 1 already exists, so apple can only be updated.
		Item pear = new Item(4, "pear", null, null);
		Item apple = new Item(1, "apple2", null, null);
		dao.saveObjects(Arrays.<Object> asList(pear, new Item(5, "plum", null, null)));
		dao.updateObjects(Arrays.<Object> asList(apple, pear));
		// The blank second string is expected to be skipped rather than run; afterwards id 5 is
		// gone and fig holds id 6.
		dao.deleteAndSaveObj(new String[] { "delete from Item where id = 5", " " }, Arrays.<Object> asList(new Item(6, "fig", null, null)));
		// Removes fig again and adds kiwi, leaving ids 1, 2, 3, 4 and 7.
		dao.deleteAndSaveObj2(new String[] { "delete from item where id = 6" }, Arrays.<Object> asList(new Item(7, "kiwi", null, null)));
		assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 7L), dao.findByHqlQuery("select id from Item order by id"));
		assertEquals("apple2", name(1));

		// Each failing batch pairs a valid step with a bad one: a duplicate id 1, an update of
		// missing id 99, a save of duplicate id 1 after a delete, or a delete from a table that
		// does not exist. The checks below expect none of the valid steps kept, such as the new id
		// 8, the delete of id 2 or the rename of banana, and every statement closed.
		fails(() -> dao.saveObjects(Arrays.<Object> asList(new Item(8, "a", null, null), new Item(1, "b", null, null))));
		fails(() -> dao.updateObjects(Arrays.<Object> asList(new Item(2, "b", null, null), new Item(99, "c", null, null))));
		fails(() -> dao.deleteAndSaveObj(new String[] { "delete from Item where id = 2" }, Arrays.<Object> asList(new Item(1, "d", null, null))));
		fails(() -> dao.deleteAndSaveObj2(new String[] { "delete from item where id = 2", "delete from nosuch" }, Arrays.<Object> asList()));
		assertEquals(0, openStatements);
		assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 7L), dao.findByHqlQuery("select id from Item order by id"));
		assertEquals("banana", name(2));
	}

	@Test
	public void executeBySqlRunsOneOrSeveralInOneTransaction() throws Exception {
		assertTrue(dao.executeBySql("update item set note = 'x' where id = 1"));
		// The empty string in the middle is skipped; the two deletes leave only cherry.
		assertTrue(dao.executeBySql(new String[] { "delete from item where id = 1", "", "delete from item where id = 2" }));
		assertEquals(1, count());
		// The delete of all rows runs before the failing insert, yet cherry is still there
		// afterwards, so the whole array shares one transaction that is rolled back.
		fails(() -> dao.executeBySql(new String[] { "delete from item", "insert into nosuch values (1)" }));
		assertEquals(1, count());
		// An empty statement gives false instead of throwing.
		assertFalse(dao.executeBySql(""));
		assertEquals(0, openStatements);
	}

	@Test
	public void countsWithAndWithoutParameters() throws Exception {
		assertEquals(3, dao.getCountByHql("select count(*) from Item"));
		// Of apple, banana and cherry only apple and cherry contain an e, so the bound like
		// pattern counts 2.
		assertEquals(2, dao.getCountByHql("select count(*) from Item where itemName like ?", new Object[] { "%e%" }));
		assertEquals(3, count());
		// Ids above 1 are banana and cherry; banana's note is null, leaving 1.
		assertEquals(1, dao.getCountBySql("select count(*) from item where id > ? and note is not null", new Object[] { 1L }));
		// Grouped by name length, apple (5) and banana with cherry (6) form two groups with counts
		// 1 and 2; the expected result is 2.
		assertEquals(2, dao.getCountByHql("select count(*) from Item group by length(itemName)"));
	}

	@Test
	public void queriesGiveObjectsArraysAndCamelCaseMaps() throws Exception {
		assertEquals("apple", ((Item) dao.findByHqlQuery("from Item where id = ?", new Object[] { 1L }).get(0)).getItemName());
		assertEquals(Arrays.asList("banana", "cherry"), dao.findBySqlQuery("select item_name from item where id > ? order by id", new Object[] { 1L }));
		// The named query takes its parameter as a plain argument rather than an array, and finds
		// 2 rows for the same pattern.
		assertEquals(2, dao.findByNamedQuery("itemsByName", "%e%").size());
		// Each row comes back as an Object array in column order, with the id as a Long.
		assertArrayEquals(new Object[] { 2L, "banana" }, (Object[]) dao.findBySqlQuery2("select id, item_name from item where id = ?", new Object[] { 2L }).get(0));

		// Keys become camel case, item_name to itemName, keep the column order, and every value
		// becomes a string: note is trimmed to red, created keeps only the date, and banana's null
		// note becomes an empty string.
		List<Map<String, String>> rows = dao.findBySqlQuery3("select id, item_name, note, created from item order by id");
		assertEquals("{id=1, itemName=apple, note=red, created=2026-01-10}", rows.get(0).toString());
		assertEquals("", rows.get(1).get("note"));

		// The 4 variant keeps values as the database gave them, spaces kept and null left null,
		// while keys are still camel case; an Integer parameter binds as well as a Long.
		List<Map<String, Object>> raw = dao.findBySqlQuery4("select item_name, note from item where id < ? order by id", new Object[] { 3 });
		assertEquals("  red  ", raw.get(0).get("note"));
		assertNull(raw.get(1).get("note"));
		assertEquals("banana", raw.get(1).get("itemName"));

		// Null and empty-string parameters bind without error; each query still finds only the row
		// its id picks.
		String sql = "select id from item where id = ? or note = ?";
		assertEquals(1, dao.findBySqlQuery2(sql, new Object[] { 1L, null }).size());
		assertEquals(1, dao.findBySqlQuery3(sql, new Object[] { 2L, "" }).size());
		assertEquals(1, dao.findBySqlQuery4(sql, new Object[] { 3L, null }).size());
	}

	@Test
	public void pagesCountAndCutTheRows() throws Exception {
		// The two numbers are page size then current page: page 2 of size 2 skips apple and
		// banana, leaving cherry alone, while the total still counts all 3 matches.
		PageResult byHql = dao.getPageResultByHql("from Item where id > ?", new Object[] { 0L }, 2, 2);
		assertEquals(3, byHql.getPage().getTotalCount());
		assertEquals("cherry", ((Item) byHql.getItems().get(0)).getItemName());
		assertEquals(1, byHql.getItems().size());

		// A null parameter array is accepted; page 1 of size 2 gives the first two names.
		PageResult bySql = dao.getPageResultBySql("select item_name from item order by id", null, 2, 1);
		assertEquals(3, bySql.getPage().getTotalCount());
		assertEquals(Arrays.asList("apple", "banana"), bySql.getItems());

		// With no match the total is 0 and the items are null rather than an empty list, so
		// callers must check for null.
		PageResult none = dao.getPageResultBySql("select * from item where id > ?", new Object[] { 9L }, 2, 1);
		assertEquals(0, none.getPage().getTotalCount());
		assertNull(none.getItems());
		assertEquals(0, dao.getPageResultByHql("from Item where id > 9", null, 2, 1).getPage().getTotalCount());

		// The fifth argument is taken as the total without counting: 40 is reported though only 3
		// rows exist, and the items are still cut to the page size.
		PageResult given = dao.getPageResultByHql("from Item", null, 2, 1, 40);
		assertEquals(40, given.getPage().getTotalCount());
		assertEquals(2, given.getItems().size());
		assertEquals(1, dao.getPageResultBySql("select * from item", null, 2, 2, 40).getItems().size());
	}

	@Test
	public void oracleHelpersRunInOracleMode() throws Exception {
		// The paged wrapper puts a column in front of the selected one, so the name sits at index
		// 1; arguments 2 and 3 yield the second and third rows.
		List rows = dao.findBySqlQuery2(HqlUtil.getOraclePagedSql("select item_name from item order by id", 2, 3));
		assertEquals("banana", ((Object[]) rows.get(0))[1]);
		assertEquals(2, rows.size());
		// The helper returns an SQL expression pasted into the query text; rows from month 2 day
		// 20 and month 3 day 30 fall after the cutoff, apple's from month 1 does not.
		String after = DateUtil.getOracleTodateStr(DateUtil.getDate(2026, 2, 1, 0, 0));
		assertEquals(Arrays.asList("banana", "cherry"), dao.findBySqlQuery("select item_name from item where created > " + after + " order by id"));
	}

	/** Wraps a connection, and the statements it creates, to count the statements not closed yet. */
	private static <T> T counting(Class<T> type, Object target) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
			// The decrement happens before close is delegated, so a close that throws still counts
			// as closed.
			if (target instanceof Statement && method.getName().equals("close")) {
				openStatements--;
			}
			Object result;
			try {
				// Reflection wraps the target's exception; rethrowing the cause hands callers the
				// real SQLException instead of an undeclared-exception wrapper from the proxy.
				result = method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// Only statements from createStatement are counted, and they are wrapped so that their
			// close reaches the check above.
			if (method.getName().equals("createStatement")) {
				openStatements++;
				return counting(Statement.class, result);
			}
			return result;
		}));
	}

	/**
	 * Like Runnable but allowed to throw checked exceptions, so DAO calls can be written as
	 * lambdas.
	 */
	private interface Batch {
		void run() throws Exception;
	}

	/**
	 * Passes on any Exception the batch throws and fails the test if it returns normally; errors
	 * are not caught.
	 */
	private static void fails(Batch batch) {
		try {
			batch.run();
		} catch (Exception e) {
			return;
		}
		fail("no exception");
	}

	private String name(long id) throws Exception {
		return ((Item) dao.getObject(Item.class, id)).getItemName();
	}

	private int count() throws Exception {
		return dao.getCountBySql("select count(*) from item");
	}

	/**
	 * All rows share one year and a time of 08:30, which the map query drops when it keeps only
	 * the date.
	 */
	private static Date day(int month, int day) {
		return DateUtil.getDate(2026, month, day, 8, 30);
	}
}
