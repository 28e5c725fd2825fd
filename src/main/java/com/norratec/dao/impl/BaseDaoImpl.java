/*
 * Generic data access on top of Spring's HibernateDaoSupport: loading, saving, updating and
 * deleting entities, HQL and native SQL queries with positional parameters, counts, paging and
 * batch writes. Single-entity calls and the HQL/SQL list and count queries go through
 * HibernateTemplate callbacks. The batch writers and the findBySqlQuery2/3/4 readers instead take
 * a session themselves, open their own transaction or JDBC statement, and release the session in a
 * finally block. The four-argument paging methods first run a derived count query and then fetch
 * one page through the five-argument overloads, which pair the rows with a Page built by PageUtil.
 */
package com.norratec.dao.impl;

import com.norratec.dao.IBaseDao;
import com.norratec.web.pager.Page;
import com.norratec.web.pager.PageResult;
import com.norratec.web.pager.PageUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class BaseDaoImpl extends HibernateDaoSupport implements IBaseDao {
	/**
	 * Logger keyed to the runtime class, so subclasses log under their own name; every batch and
	 * JDBC method logs its exception here before rethrowing it.
	 */
	protected final Log log = LogFactory.getLog(getClass());


	/**
	 * Hands the factory to the inherited setter, which builds the HibernateTemplate that every
	 * getHibernateTemplate() call below relies on; it must be wired before any data method runs.
	 */
	public void setSessionFactoryOverride(SessionFactory sessionFactory) {
		super.setSessionFactory(sessionFactory);
	}

	
	/**
	 * The caller owns the returned session and must hand it back to closeSessionObj, or it is
	 * never released.
	 */
	public Session getSessionObj() throws Exception{
		return super.getSession();
	}
	/**
	 * A null session is ignored, so callers can release from a finally block even when
	 * getSessionObj threw.
	 */
	public void closeSessionObj(Session session) throws Exception{
		if (session != null) {
			super.releaseSession(session);
		}
	}
	
	
	/**
	 * HibernateTemplate.get returns null when no row has this id, and removeObject relies on that.
	 */
	public Object getObject(Class clazz, Serializable id) throws Exception {
			return super.getHibernateTemplate().get(clazz, id);
	}
	
	/**
	 * The query is looked up by its mapped name; the overloads below bind one value, or an array
	 * of values in order, to positional parameters.
	 */
	public List findByNamedQuery(final String namedQuery) throws Exception {
			return getHibernateTemplate().findByNamedQuery(namedQuery);
	}
	
	
	public List findByNamedQuery(final String query, final Object parameter) throws Exception {
			return getHibernateTemplate().findByNamedQuery(query, parameter);
	}
	
	public List findByNamedQuery(final String query, final Object[] parameters) throws Exception {
			return getHibernateTemplate().findByNamedQuery(query, parameters);
	}


	 
	/**
	 * Loads the entity first, so a missing id is a silent no-op instead of a null passed to
	 * delete.
	 */
	public void removeObject(Class clazz, Serializable id) throws Exception {
			Object obj = this.getObject(clazz, id);
			if (obj != null) {
				super.getHibernateTemplate().delete(obj);
			}
	}

	
	public void removeObject(Object obj) throws Exception {
			super.getHibernateTemplate().delete(obj);
	}
	
	/**
	 * save always inserts; saveOrUpdateObject chooses insert or update from the entity's state,
	 * and updateObject expects a row that already exists.
	 */
	public void saveObject(Object obj) throws Exception {
			super.getHibernateTemplate().save(obj);
	}
	
	public void saveOrUpdateObject(Object obj) throws Exception {
			super.getHibernateTemplate().saveOrUpdate(obj);
	}
	
	public void updateObject(Object obj) throws Exception {
		super.getHibernateTemplate().update(obj);
	}
	
	/**
	 * All updates share one session and one transaction, so either every object in the list is
	 * updated or, on any failure, the transaction rolls back and the exception is logged and
	 * rethrown. An empty list commits an empty transaction.
	 */
	public void updateObjects(List<Object> lst) throws Exception {
		Session session = super.getSession();
		Transaction tx = session.beginTransaction();
		
		try {
			for (Iterator<Object> it = lst.iterator(); it.hasNext(); ) {
				Object obj = it.next();
				session.update(obj);
			}
			
			tx.commit();
		} catch (Exception e) {
			tx.rollback();
			log.error(e);
			throw e;
		} finally {
			// The session is released whether the commit succeeded or the exception is
			// propagating.
			super.releaseSession(session);
		}
	}
	
	/**
	 * Same all-or-nothing pattern as updateObjects, but each element is inserted with save.
	 */
	public void saveObjects(List<Object> lst) throws Exception {
		Session session = super.getSession();
		Transaction tx = session.beginTransaction();
		try {
			for (Iterator<Object> it = lst.iterator(); it.hasNext(); ) {
				Object obj = it.next();
				session.save(obj);
			}
			tx.commit();
		} catch (Exception e) {
			tx.rollback();
			log.error(e);
			throw e;
		} finally {
			super.releaseSession(session);
		}
	}
	
	/**
	 * Runs the HQL bulk statements first and then saves the new objects, all in one transaction,
	 * so a failure in either phase undoes both. Blank entries in strHql are skipped; a null entry
	 * fails on trim and triggers the rollback.
	 */
	public void deleteAndSaveObj(String[] strHql, List<Object> lst) throws Exception {
		Session session = super.getSession();
		Transaction tx = session.beginTransaction();
		try {
			for (int i=0; i<strHql.length; i++) {
				String hql = strHql[i];
				if ("".equals(hql.trim())) {
					continue;
				}
				// executeUpdate sends the bulk statement straight to the database and does not
				// change entities already held in this session.
				session.createQuery(hql).executeUpdate();
			}

			for (Iterator<Object> it = lst.iterator(); it.hasNext(); ) {
				Object obj = it.next();
				session.save(obj);
			}
			tx.commit();
		} catch (Exception e) {
			tx.rollback();
			log.error(e);
			throw e;
		} finally {
			super.releaseSession(session);
		}
	}
	
	/**
	 * Same two phases as deleteAndSaveObj, but the first phase is native SQL run on the session's
	 * own JDBC connection, so the raw statements and the later saves share the transaction begun
	 * on this session.
	 */
	public void deleteAndSaveObj2(String[] strSql, List<Object> lst) throws Exception {
		Session session = super.getSession();
	
		Transaction tx = session.beginTransaction();
		try {
			for (int i=0; i<strSql.length; i++) {
				String sql = strSql[i];
				if ("".equals(sql.trim())) {
					continue;
				}
				// try-with-resources closes each Statement as soon as it has run; the connection
				// stays open for the remaining statements and the saves.
				try (Statement statement = session.connection().createStatement()) {
					statement.execute(sql);
				}
			}
			for (Iterator<Object> it = lst.iterator(); it.hasNext(); ) {
				Object obj = it.next();
				session.save(obj);
			}
			tx.commit();
		} catch (Exception e) {
			tx.rollback();
			log.error(e);
			throw e;
		} finally {
			super.releaseSession(session);
		}
	}
	
	
    public int getCountByHql(String hql) throws Exception {
        return getCountByHql(hql, null);
    }

    /**
     * Runs the count HQL with parameters bound positionally from index 0 and reads the count from
     * the first row; an empty result gives 0.
     */
    public int getCountByHql(final String hql, final Object[] params) throws Exception {
        List list = getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.createQuery(hql);
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        query.setParameter(i, params[i]);
                    }
                }
                List list = query.list();
                return list;
            }
        });

        if (list.size() <= 0) {
            return 0;
        }

        // Spaces are stripped and the text lower-cased so that "GROUP BY" and "group by" both
        // become "groupby". A grouped count returns one row per group, so the row count is the
        // answer: "select count(*) from Order o group by o.status" over three statuses yields
        // three rows and returns 3.
        String str = hql.replaceAll(" ", "").toLowerCase();
        int index = str.indexOf("groupby");
        if (index > 0) {
            return list.size();
        }

        // The count may arrive as Integer or Long depending on the dialect; a Long is narrowed
        // with intValue, and any other type is parsed from its text, which must be a plain integer
        // or Integer.valueOf throws NumberFormatException.
        Object obj = list.get(0);

        if (obj instanceof Integer) {
            return ((Integer) obj).intValue();
        } else if (obj instanceof Long) {
            return ((Long) obj).intValue();
        } else {
            return Integer.valueOf(obj.toString());
        }

    }

    public int getCountBySql(String sql) throws Exception {
        return getCountBySql(sql, null);
    }

    /**
     * Native counterpart of getCountByHql without the group-by check, so the SQL must select the
     * count as a single column. Native counts often come back as BigDecimal or BigInteger and take
     * the toString branch, e.g. a BigDecimal of 42 parses to 42.
     */
    public int getCountBySql(final String sql, final Object[] params) throws Exception {
        List list = getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                SQLQuery query = session.createSQLQuery(sql);
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        query.setParameter(i, params[i]);
                    }
                }
                List list = query.list();
                return list;
            }
        });

        if (list.size() <= 0) {
            return 0;
        }

        Object obj = list.get(0);

        if (obj instanceof Integer) {
            return ((Integer) obj).intValue();
        } else if (obj instanceof Long) {
            return ((Long) obj).intValue();
        } else {
            return Integer.valueOf(obj.toString());
        }

    }

    
    public List findByHqlQuery(String hql) throws Exception {
        return findByHqlQuery(hql, null);
    }

    /**
     * Parameters bind positionally from 0 in array order, and a null array binds nothing. Elements
     * are entities or Object[] rows depending on the select clause.
     */
    public List findByHqlQuery(final String hql, final Object[] params) throws Exception {
        List list = getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = session.createQuery(hql);
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        query.setParameter(i, params[i]);
                    }
                }
                List list = query.list();
                return list;
            }
        });
        return list;
    }

    public List findBySqlQuery(String sql) throws Exception {
        return findBySqlQuery(sql, null);
    }

    /**
     * Native SQL through Hibernate; each element is a scalar for a one-column select or an
     * Object[] when several columns are selected.
     */
    public List findBySqlQuery(final String sql, final Object[] params) throws Exception {
        List list = getHibernateTemplate().executeFind(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                SQLQuery query = session.createSQLQuery(sql);
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        query.setParameter(i, params[i]);
                    }
                }
                List list = query.list();
                return list;
            }
        });
        return list;
    }
    

	@SuppressWarnings("deprecation")
	public List findBySqlQuery2(String sql) throws Exception {
		return findBySqlQuery2(sql, null);
	}


	@SuppressWarnings("deprecation")
	public List<Object> findBySqlQuery2(String sql, Object[] params) throws Exception {
		List<Object> list = new ArrayList<Object>();
		ResultSet rs = null;
		PreparedStatement ps = null;
		Session session = super.getSession();

		try {
			ps = session.connection().prepareStatement(sql);
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					// JDBC parameter indexes start at 1, hence i + 1. A null argument is bound as
					// a VARCHAR null.
					if (params[i] == null) {
						ps.setNull(i + 1, Types.VARCHAR);
						continue;
					}

					if (params[i] instanceof String) {
						ps.setString(i + 1, String.valueOf(params[i]));
					} else if (params[i] instanceof Integer) {
						ps.setInt(i + 1, (Integer) params[i]);
					} else if (params[i] instanceof Long) {
						ps.setLong(i + 1, (Long) params[i]);
					} else if (params[i] instanceof Double) {
						ps.setDouble(i + 1, (Double) params[i]);
					} else if (params[i] instanceof Float) {
						ps.setFloat(i + 1, (Float) params[i]);
					} else if (params[i] instanceof Date) {
						java.sql.Date date = new java.sql.Date(((Date) params[i]).getTime());
						ps.setDate(i + 1, date);
					} else {
						ps.setString(i + 1, String.valueOf(params[i]));
					}
				}
			}
			
			rs = ps.executeQuery();

			ResultSetMetaData rsmd = rs.getMetaData();
			int fieldCount = rsmd.getColumnCount();

			while (rs.next()) {
				Object[] objvo = new Object[fieldCount];
				for (int count = 0; count < fieldCount; count++) {
					objvo[count] = rs.getObject(count + 1);
				}
				list.add(objvo);
			}
		} catch (HibernateException e) {
			list = null;
			log.error(e);
			throw e;
		} catch (SQLException e) {
			list = null;
			log.error(e);
			throw e;
		} finally {
			// Close errors are swallowed so that the session is still released; the result set is
			// closed before its statement.
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					rs = null;
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					ps = null;
				}
			}
			super.releaseSession(session);
		}
		return list;
	}


    @SuppressWarnings("deprecation")
	public List<Map<String, String>> findBySqlQuery3(String sql)
    		throws Exception {
        return findBySqlQuery3(sql, null);
    }

	/**
	 * Like findBySqlQuery2, but each row becomes an insertion-ordered map from camelCase keys to
	 * text values built by recordMappingToMap2, so null columns read as "" rather than null.
	 */
	@SuppressWarnings("deprecation")
	public List<Map<String, String>> findBySqlQuery3(String sql, Object[] params)
			throws Exception {
		ArrayList<Map<String, String>> arrayList = new ArrayList<Map<String, String>>();
		ResultSet rs = null;
		PreparedStatement ps = null;

		Session session = super.getSession();
		try {
			ps = session.connection().prepareStatement(sql);
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					if (params[i] == null) {
						ps.setNull(i + 1, Types.VARCHAR);
						continue;
					}

					if (params[i] instanceof String) {
						ps.setString(i + 1, String.valueOf(params[i]));
					} else if (params[i] instanceof Integer) {
						ps.setInt(i + 1, (Integer) params[i]);
					} else if (params[i] instanceof Long) {
						ps.setLong(i + 1, (Long) params[i]);
					} else if (params[i] instanceof Double) {
						ps.setDouble(i + 1, (Double) params[i]);
					} else if (params[i] instanceof Float) {
						ps.setFloat(i + 1, (Float) params[i]);
					} else if (params[i] instanceof Date) {
						java.sql.Date date = new java.sql.Date(((Date) params[i]).getTime());
						ps.setDate(i + 1, date);
					} else {
						ps.setString(i + 1, String.valueOf(params[i]));
					}
				}
			}
			rs = ps.executeQuery();

			ResultSetMetaData rsmd = rs.getMetaData();
			int fieldCount = rsmd.getColumnCount();

			while (rs.next()) {
				Map<String, String> valueMap = new LinkedHashMap<String, String>();
				for (int i = 1; i <= fieldCount; i++) {

					String fieldClassName = rsmd.getColumnClassName(i);
					String fieldName = rsmd.getColumnName(i);

					// The key comes from the lower-cased column name, e.g. USER_NAME becomes
					// user_name and then userName; the raw name is passed as well so
					// recordMappingToMap2 can read the value by name.
					recordMappingToMap2(fieldClassName, fieldName, rs, parseKey(rsmd.getColumnName(i).toLowerCase()), valueMap);
				}
				arrayList.add(valueMap);
			}

		} catch (HibernateException e) {
			arrayList = null;
			log.error(e);
			throw e;
		} catch (SQLException e) {
			arrayList = null;
			log.error(e);
			throw e;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					rs = null;
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					ps = null;
				}
			}
			super.releaseSession(session);
		}
		return arrayList;
	}

	public List<Map<String, Object>> findBySqlQuery4(String sql) throws Exception {
		return findBySqlQuery4(sql, null);
	}

	@SuppressWarnings("deprecation")
	public List<Map<String, Object>> findBySqlQuery4(String sql, Object[] params) throws Exception {
		ArrayList<Map<String, Object>> arrayList = new ArrayList<Map<String, Object>>();
		ResultSet rs = null;
		PreparedStatement ps = null;

		Session session = super.getSession();

		try {
			ps = session.connection().prepareStatement(sql);
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					if (params[i] == null) {
						ps.setNull(i + 1, Types.VARCHAR);
						continue;
					}

					if (params[i] instanceof String) {
						ps.setString(i + 1, String.valueOf(params[i]));
					} else if (params[i] instanceof Integer) {
						ps.setInt(i + 1, (Integer) params[i]);
					} else if (params[i] instanceof Long) {
						ps.setLong(i + 1, (Long) params[i]);
					} else if (params[i] instanceof Double) {
						ps.setDouble(i + 1, (Double) params[i]);
					} else if (params[i] instanceof Float) {
						ps.setFloat(i + 1, (Float) params[i]);
					} else if (params[i] instanceof Date) {
						java.sql.Date date = new java.sql.Date(((Date) params[i]).getTime());
						ps.setDate(i + 1, date);
					} else {
						ps.setString(i + 1, String.valueOf(params[i]));
					}
				}
			}
			rs = ps.executeQuery();

			ResultSetMetaData rsmd = rs.getMetaData();

			int count = rsmd.getColumnCount();

			String[] colNames = new String[count];

			// Column names are read once from the metadata and reused for every row.
			for (int i = 1; i <= count; i++) {
				colNames[i - 1] = rsmd.getColumnName(i);
			}
			while (rs.next()) {
				Map<String, Object> item = new LinkedHashMap<String, Object>();

				for (int i = 1; i <= count; i++) {
					// Values are fetched by column name. If two columns share a name, JDBC returns
					// the first match for both and both map to the same key, so only one entry
					// survives.
					item.put(parseKey(colNames[i - 1].toLowerCase()), rs
							.getObject(colNames[i - 1]));
				}
				arrayList.add(item);
			}

		} catch (HibernateException e) {
			arrayList = null;
			log.error(e);
			throw e;
		} catch (SQLException e) {
			arrayList = null;
			log.error(e);
			throw e;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					rs = null;
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					ps = null;
				}
			}
			super.releaseSession(session);
		}
		return arrayList;
	}
    
    /**
     * Null or empty SQL returns false without opening a session; anything else runs as a
     * one-element batch.
     */
    public boolean executeBySql(String sql) throws Exception {
    	if(sql != null && !"".equals(sql)){
	    	String[] strSql = new String[] {sql};
	    	return executeBySql(strSql);
    	}
    	return false;
    }
    
    /**
     * Runs each non-blank statement through raw JDBC in one transaction. The result of every
     * execute is overwritten, and after a successful commit the method returns true whatever the
     * last execute returned; any failure rolls back, logs and rethrows rather than returning
     * false.
     */
    public boolean executeBySql(String[] strSql) throws Exception {
		if (log.isDebugEnabled()) {
			log.debug("executeBySql: " + strSql);
		}
		boolean success = false;
		
		if(strSql == null || "".equals(strSql)){
			return false;
		}
		
		Session session = super.getSession();
		Transaction tx = session.beginTransaction();
		
		try {
			for (int i=0; i<strSql.length; i++) {
				String sql = strSql[i];
				if ("".equals(sql.trim())) {
					continue;
				}
				try (Statement statement = session.connection().createStatement()) {
					success = statement.execute(sql);
				}
			}
			tx.commit();
			success = true;
		} catch (Exception e) {
			tx.rollback();
			success = false;
			log.error(e);
			throw e;
		} finally {
			super.releaseSession(session);
		}
		
		return success;
	}

    /**
     * Fetches one page of HQL results for a known total. The offset comes from the Page built by
     * PageUtil, while the row limit is the pageSize argument: with a page size of 10 and current
     * page 3, the query skips 20 rows and reads up to 10.
     */
    public PageResult getPageResultByHql(final String hql, final Object[] params, final int pageSize, final int currPage, final int totalCount) throws Exception {
    	Page page = PageUtil.createPage(pageSize, currPage, totalCount);
		List items = getHibernateTemplate().executeFind(new HibernateCallback() {
					public Object doInHibernate(Session session) throws HibernateException, SQLException {
						Query query = session.createQuery(hql);
						if (params != null) {
							for (int i = 0; i < params.length; i++) {
								query.setParameter(i, params[i]);
							}
						}
						List items = query
								.setFirstResult(page.getPageSize() * (page.getCurrentPage() - 1))
								.setMaxResults(pageSize).list();
						return items;
							}
						});
		PageResult result = new PageResult(page, items);
		return result;
    }
    
    /**
     * Native SQL twin of the HQL paging method, with the same offset arithmetic and the same
     * positional binding.
     */
    public PageResult getPageResultBySql(final String sql, final Object[] params, final int pageSize, final int currPage, final int totalCount) throws Exception {
    	Page page = PageUtil.createPage(pageSize, currPage, totalCount);
		List items = getHibernateTemplate().executeFind(new HibernateCallback() {
					public Object doInHibernate(Session session) throws HibernateException, SQLException {
						SQLQuery query = session.createSQLQuery(sql);
						if (params != null) {
							for (int i = 0; i < params.length; i++) {
								query.setParameter(i, params[i]);
							}
						}
						List items = query
								.setFirstResult(page.getPageSize() * (page.getCurrentPage() - 1))
								.setMaxResults(pageSize).list();
						return items;
							}
						});
		PageResult result = new PageResult(page, items);
		return result;
    }
    
    /**
     * Builds the count query by cutting the HQL at its first "from", matched case-insensitively,
     * and prefixing select count(*): "select u from User u where u.age > ?" becomes "select
     * count(*) from User u where u.age > ?". The same params bind to both queries, so every
     * placeholder must come after that "from".
     */
    public PageResult getPageResultByHql(String hql, Object[] params, int pageSize, int currPage) throws Exception {
    	int pos = hql.toLowerCase().indexOf("from");
    	String str = hql.substring(pos);
    	String strhql = "select count(*) " + str;
    	int totalCount = getCountByHql(strhql, params);
    	
    	PageResult result = null;
    	// With no rows the page query is skipped, and the result carries a null item list rather
    	// than an empty one.
    	if (totalCount == 0) {
    		Page page = PageUtil.createPage(pageSize, currPage, totalCount);
    		result = new PageResult(page, null);
    	} else {
    		result = getPageResultByHql(hql, params, pageSize, currPage, totalCount);
    	}
    	
    	return result;
    }

    
    public PageResult getPageResultBySql(String sql, Object[] params, int pageSize, int currPage) throws Exception {
    	
    	// Wraps the whole SQL in a subquery and counts its rows, so grouping, DISTINCT and joins
    	// in the original are counted as they come out. The same params bind to the inner
    	// placeholders in the same order, and the count column is named num_.
    	String strsql = "select count(*) as num_ " + " from (" + sql + ")";
    	int totalCount = getCountBySql(strsql, params);
    	
    	PageResult result = null;
    	if (totalCount == 0) {
    		Page page = PageUtil.createPage(pageSize, currPage, totalCount);
    		result = new PageResult(page, null);
    	} else {
    		result = getPageResultBySql(sql, params, pageSize, currPage, totalCount);
    	}
    	
    	return result;
    }
    
    /**
     * Stores one column in the map according to its Java class name. Scalars, BigDecimal and
     * generic objects become their String.valueOf text, timestamps are formatted as yyyy-MM-dd
     * HH:mm:ss and dates as yyyy-MM-dd, while Byte, byte arrays, Array, Clob and Blob are stored
     * as objects. wasNull is checked after each typed getter because primitive getters return 0 or
     * false for SQL NULL.
     */
    private void recordMappingToMap(String fieldClassName, String fieldName, ResultSet rs, String key, Map fieldValue) throws SQLException {
    	fieldName = fieldName.toLowerCase();
    	
    	if (fieldClassName.equals("java.lang.String")) {
    		String value = rs.getString(fieldName);
    		if (rs.wasNull()) {
    			fieldValue.put(key, null);
    		} else {
    			fieldValue.put(key, value);
    		}
    	} else if (fieldClassName.equals("java.lang.Integer")) {
    		int value = rs.getInt(fieldName);
    		if (rs.wasNull()) {
    			fieldValue.put(key, null);
    		} else {
    			fieldValue.put(key, String.valueOf(value));
    		}
    	} else if (fieldClassName.equals("java.lang.Long")) {
    		long value = rs.getLong(fieldName);
    		if (rs.wasNull()) {
    			fieldValue.put(key, null);
    		} else {
    			fieldValue.put(key, String.valueOf(value));
    		}
    	} else if (fieldClassName.equals("java.lang.Boolean")) {
    		boolean value = rs.getBoolean(fieldName);
    		if (rs.wasNull()) {
    			fieldValue.put(key, null);
    		} else {
    			fieldValue.put(key, String.valueOf(value));
    		}
    	} else if (fieldClassName.equals("java.lang.Short")) {
    		short value = rs.getShort(fieldName);
    		if (rs.wasNull()) {
    			fieldValue.put(key, null);
    		} else {
    			fieldValue.put(key, String.valueOf(value));
    		}
    	} else if (fieldClassName.equals("java.lang.Float")) {
    		float value = rs.getFloat(fieldName);
    		if (rs.wasNull()) {
    			fieldValue.put(key, null);
    		} else {
    			fieldValue.put(key, String.valueOf(value));
    		}
    	} else if (fieldClassName.equals("java.lang.Double")) {
    		double value = rs.getDouble(fieldName);
    		if (rs.wasNull()) {
    			fieldValue.put(key, null);
    		} else {
    			fieldValue.put(key, String.valueOf(value));
    		}
    	} else if (fieldClassName.equals("java.sql.Timestamp") || fieldClassName.equals("oracle.sql.TIMESTAMP")) {
    		Timestamp value = rs.getTimestamp(fieldName);
    		if (rs.wasNull()) {
    			fieldValue.put(key, null);
    		} else {
    			// A fresh SimpleDateFormat per value avoids sharing one formatter, since that
    			// class is not thread-safe.
    			DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    			fieldValue.put(key, sdf.format(value));
    		}
    	} else if (fieldClassName.equals("java.sql.Date") || fieldClassName.equals("java.util.Date")) {
    		Date value = rs.getDate(fieldName);
    		if (rs.wasNull()) {
                fieldValue.put(key, null);
            } else {
    			DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    			fieldValue.put(key, sdf.format(value));
    		}
    	} else if (fieldClassName.equals("java.sql.Time")) {
    		Time value = rs.getTime(fieldName);
    		if (rs.wasNull()) {
                fieldValue.put(key, null);
            } else {
    			fieldValue.put(key, String.valueOf(value));
    		}
    	} else if (fieldClassName.equals("java.lang.Byte")) {
    		byte value = rs.getByte(fieldName);
    		if (rs.wasNull()) {
                fieldValue.put(key, null);
            } else {
                fieldValue.put(key, new Byte(value));
            }
    	} else if (fieldClassName.equals("[B") || fieldClassName.equals("byte[]")) {
    		byte[] value = rs.getBytes(fieldName);
    		if (rs.wasNull()) {
                fieldValue.put(key, null);
            } else {
    			fieldValue.put(key, value);
    		}
    	} else if (fieldClassName.equals("java.math.BigDecimal")) {
    		BigDecimal value = rs.getBigDecimal(fieldName);
    		if (rs.wasNull()) {
                fieldValue.put(key, null);
            } else {
                fieldValue.put(key, String.valueOf(value));
            }
    	} else if (fieldClassName.equals("java.lang.Object") || fieldClassName.equals("oracle.sql.STRUCT")) {
    		Object value = rs.getObject(fieldName);
    		if (rs.wasNull()) {
                fieldValue.put(key, null);
            } else {
                fieldValue.put(key, String.valueOf(value));
            }
    	} else if (fieldClassName.equals("java.sql.Array") || fieldClassName.equals("oracle.sql.ARRAY")) {
    		Array value = rs.getArray(fieldName);
    		if (rs.wasNull()) {
                fieldValue.put(key, null);
            } else {
                fieldValue.put(key, value);
            }
    	} else if (fieldClassName.equals("java.sql.Clob")) {
    		Clob value = rs.getClob(fieldName);
    		if (rs.wasNull()) {
                fieldValue.put(key, null);
            } else {
                fieldValue.put(key, value);
            }
    	} else if (fieldClassName.equals("java.sql.Blob")) {
    		Blob value = rs.getBlob(fieldName);
    		if (rs.wasNull()) {
                fieldValue.put(key, null);
            } else {
                fieldValue.put(key, value);
            }
    	} else {
    		Object value = rs.getObject(fieldName);
    		if (rs.wasNull()) {
                fieldValue.put(key, null);
            } else {
                fieldValue.put(key, String.valueOf(value));
            }
    	}
    }
    
    // Null columns become "", strings are trimmed, dates are formatted as text.
    private void recordMappingToMap2(String fieldClassName, String fieldName, ResultSet rs, String key, Map fieldValue) throws SQLException {
		fieldName = fieldName.toLowerCase();

		// The value is read once as an object to detect SQL NULL for any column type; the typed
		// getters below read it again for formatting.
		Object obj = rs.getObject(fieldName);
		if (rs.wasNull() || obj == null) {
			fieldValue.put(key, "");
			return;
		}

		if (fieldClassName.equals("java.lang.String")) {
			String value = rs.getString(fieldName);
			// Only this branch and the fallback trim; the date branches store formatted text as
			// is.
			fieldValue.put(key, value.trim());
		} else if (fieldClassName.equals("oracle.sql.TIMESTAMP")) {
			// oracle.sql.TIMESTAMP keeps the time of day, while java.sql.Timestamp columns fall
			// into the next branch and are read with getDate, so they are formatted as yyyy-MM-dd
			// only.
			Timestamp value = rs.getTimestamp(fieldName);
			DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			fieldValue.put(key, sdf.format(value));
		} else if (fieldClassName.equals("java.sql.Date") || fieldClassName.equals("java.util.Date") || fieldClassName.equals("java.sql.Timestamp")) {
			java.sql.Date value = rs.getDate(fieldName);
			DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			fieldValue.put(key, sdf.format(value));
		} else {
			Object value = rs.getObject(fieldName);
			fieldValue.put(key, String.valueOf(value).trim());
		}
	}

    // Converts a snake_case column name to camelCase.
    private String parseKey(String key) {
    	// Splits on underscores, keeps the first part as is and upper-cases the first letter of
    	// each later part, so "order_line_id" becomes "orderLineId". Callers lower-case the name
    	// first, so the rest of each part stays lower-case, and a name with no underscore comes
    	// back unchanged.
    	String[] split = key.split("_");
    	
		if (split != null && split.length > 0) {
			String result = "";
			for (int i=0; i<split.length; i++) {
				if (i == 0) {
					result += split[i];
				} else {
					String temp = split[i];
					result += temp.substring(0, 1).toUpperCase() + temp.substring(1);
				}
			}
			return result;
		}
		
		return key;
	}
}
