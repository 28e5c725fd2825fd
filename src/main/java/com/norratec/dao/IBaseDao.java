package com.norratec.dao;

import com.norratec.web.pager.PageResult;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Session;

/**
 * 提供基本数据库接口
 * 
 */
public interface IBaseDao {

	/**
	 * 获取当前hibernate session对象
	 * 
	 * @return 获取当前hibernate session对象
	 * @throws Exception
	 */
	public Session getSessionObj() throws Exception;

	/**
	 * 关闭会话
	 * 
	 * @param session
	 * @throws Exception
	 */
	public void closeSessionObj(Session session) throws Exception;

	/**
	 * 通过class和id获取某一对象
	 * 
	 * @param className
	 * @param id
	 * @return 对应对象
	 * @throws Exception
	 */
	public Object getObject(Class className, Serializable id)
			throws Exception;

	/**
	 * 删除指定的实体对象
	 * 
	 * @param obj
	 * @throws Exception
	 */
	public void removeObject(Object obj) throws Exception;

	/**
	 * 删除指定Id的实体对象
	 * 
	 * @param clazz
	 * @param id
	 * @throws Exception
	 */
	public void removeObject(Class clazz, Serializable id)
			throws Exception;

	/**
	 * 存储实体对象
	 * 
	 * @param obj
	 * @throws Exception
	 */
	public void saveObject(Object obj) throws Exception;

	/**
	 * 存储或修改实体对象
	 * 
	 * @param t
	 * @throws Exception
	 */
	public void saveOrUpdateObject(Object t) throws Exception;

	/**
	 * 存储多个实体对象
	 * 
	 * @param objs
	 * @throws Exception
	 */
	public void saveObjects(List<Object> objs) throws Exception;

	/**
	 * 删除多个指定的实体对象和多个存储实体对象
	 * 
	 * @param ids
	 * @param objs
	 * @throws Exception
	 */
	public void deleteAndSaveObj(String[] ids, List<Object> objs)
			throws Exception;

	/**
	 * 删除多个指定的实体对象和多个存储实体对象
	 * 
	 * @param ids
	 * @param objs
	 * @throws Exception
	 */
	public void deleteAndSaveObj2(String[] ids, List<Object> objs)
			throws Exception;

	/**
	 * 修改实体对象
	 * 
	 * @param obj
	 * @throws Exception
	 */
	public void updateObject(Object obj) throws Exception;

	/**
	 * 修改多个实体对象
	 * 
	 * @param objs
	 * @throws Exception
	 */
	public void updateObjects(List<Object> objs) throws Exception;

	/**
	 * 通过HQL语句来获取记录数
	 * 
	 * @param hql
	 *            hql语句
	 * @throws Exception      
	 * @return
	 * */
	public int getCountByHql(String hql)
			throws Exception;

	/**
	 * 通过SQL语句来获取记录数
	 * 
	 * @param sql
	 *            sql语句
	 * @throws Exception          
	 *  @return
	 * */
	public int getCountBySql(final String sql)
			throws Exception;

	/**
	 * 根据HQL语句查询记录数
	 * 
	 * @param hql
	 *            获取记录数的HQL语句
	 * @param posArr
	 *            HQL语句中的参数.
	 * @throws Exception     
	 *  @return
	 * */
	public int getCountByHql(String hql, Object[] posArr)
			throws Exception;

	/**
	 * 根据SQL语句查询记录数
	 * 
	 * @param sql
	 *            获取记录数SQL语句
	 * @param posArr
	 *            SQL语句中的参数.
	 * @throws Exception       
	 *  @return
	 * */
	public int getCountBySql(String sql, Object[] posArr) throws Exception;

	/**
	 * 根据HQL语句查询指定对象.
	 * 
	 * @param hql
	 *            HQL查询语句.
	 * @return 相应对象的集合.
	 * @throws Exception 
	 */
	public List findByHqlQuery(String hql) throws Exception;

	/**
	 * 根据HQL语句查询指定对象.
	 * 
	 * @param hql
	 *            HQL语句
	 * @param posArr
	 *            HQL语句中如果带参数，设置对应的参数值
	 * @return 相应对象的集合.
	 * @throws Exception 
	 */
	public List findByHqlQuery(String hql, Object[] posArr)
			throws Exception;

	/**
	 * 根据SQL语句查询指定对象
	 * 
	 * @param sql
	 *            SQL语句
	 * @return 相应对象的集合.
	 * @throws Exception 
	 */
	public List findBySqlQuery(String sql) throws Exception;

	/**
	 * 根据SQL语句查询指定对象.
	 * 
	 * @param sql
	 *            SQL查询语句.
	 * @param posArr
	 *            SQL语句中如果带参数，设置对应的参数值
	 * @return 相应对象的集合.
	 * @throws Exception 
	 */
	public List findBySqlQuery(String sql, Object[] posArr)
			throws Exception;

	/**
	 * 根据SQL语句查询指定对象.
	 * 异步常量、键值对方式处理逻辑
	 * @param sql
	 *            SQL查询语句.
	 * @param posArr
	 *            SQL语句中如果带参数，设置对应的参数值
	 * @return 相应对象的集合.
	 * @throws Exception 
	 */
	public List findBySqlQuery2(String sql, Object[] posArr)
			throws Exception;

	 /**
	 * 根据SQL语句查询指定对象.
	 * 异步常量、键值对方式处理逻辑
	 * @param sql
	 *            SQL查询语句.
	 * @return 相应对象的集合.
	 * @throws Exception 
	 */
	public List findBySqlQuery2(String sql) throws Exception;

	/**
	 * 根据SQL语句查询指定对象集合
	 * 主要适用于用SQL查询结果字段不是表字段的情况(用Property进行映射，作为扩展使用)
	 * 
	 * @param sql
	 *            SQL语句
	 * @return 相应对象的集合.
	 * @throws Exception 
	 */
	public List findBySqlQuery3(String sql) throws Exception;

	/**
	 * 根据SQL语句查询指定对象集合
	 * 主要适用于用SQL查询结果字段不是表字段的情况(用Property进行映射，作为扩展使用)
	 * @param sql
	 *            SQL语句
	 * @param posArr
	 *            参数数组
	 * @return 相应对象集合
	 * @throws Exception 
	 */
	public List findBySqlQuery3(String sql, Object[] posArr)
			throws Exception;

	/**
	 * 根据SQL语句查询指定对象.
	 * 主要适用于用SQL查询结果字段不是表字段的情况(用Property进行映射，作为扩展使用)
	 * @param sql
	 *            SQL语句
	 * @return 相应对象集合
	 * @throws Exception 
	 */
	public List findBySqlQuery4(String sql) throws Exception;

	/**
	 * 根据SQL语句查询指定对象集合
	 * 主要适用于用SQL查询结果字段不是表字段的情况(用Property进行映射，作为扩展使用)
	 * @param sql
	 *            SQL语句
	 * @param posArr
	 *            参数数组
	 * @return 相应对象集合
	 * @throws Exception 
	 */
	public List findBySqlQuery4(String sql, Object[] posArr)
			throws Exception;

	/**
	 * 处理修改(新增/修改/删除)数据
	 * 
	 * @param sql
	 * @return
	 * @throws Exception
	 */
	public boolean executeBySql(String sql) throws Exception;

	/**
	 * 处理修改(新增/修改/删除)数据
	 * 
	 * @param sqls
	 * @return
	 * @throws Exception
	 */

	public boolean executeBySql(String[] sqls) throws Exception;

	/**
	 * 根据HQL获取分页结果
	 * 
	 * @param hql
	 *            HQL语句
	 * @param posArr
	 *            参数数组
	 * @param start
	 *            从从该位置（含）开始检索
	 * @param limit
	 *            从start位置起，检索limit条数据
	 * @param rows
	 *            要检索的数据最大条数
	 * @return
	 * @throws Exception
	 */
	public PageResult getPageResultByHql(String hql,
			Object[] posArr, int start, int limit, int rows)
			throws Exception;

	/**
	 * 根据SQL获取分页结果
	 * 
	 * @param sql
	 *            SQL语句
	 * @param posArr
	 *            参数数组
	 * @param start
	 *            从从该位置（含）开始检索
	 * @param limit
	 *            从start位置起，检索limit条数据
	 * @param rows
	 *            要检索的数据最大条数
	 * @return
	 * @throws Exception
	 */
	public PageResult getPageResultBySql(String sql,
			Object[] posArr, int start, int limit, int rows)
			throws Exception;

	/**
	 * 根据HQL获取分页结果
	 */
	public PageResult getPageResultByHql(String hql,
			Object[] posArr, int start, int limit) throws Exception;

	/**
	 * 根据SQL获取分页结果
	 */
	public PageResult getPageResultBySql(String sql,
			Object[] posArr, int start, int limit) throws Exception;
}
