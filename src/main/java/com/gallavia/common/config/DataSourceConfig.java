/*
 * Builds the primary database stack: a DataSource bound from the spring.datasource properties, a
 * MyBatis SqlSessionFactory on it that loads the XML mappers, and a transaction manager on the
 * same DataSource. @MapperScan binds each interface carrying the eGov Mapper annotation under the
 * cms, portal and common packages to that factory. @Primary makes each bean the default wherever
 * another bean of the same type exists.
 */
package com.gallavia.common.config;

import javax.sql.DataSource;

import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSessionFactory;
import org.egovframe.rte.psl.dataaccess.mapper.Mapper;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.jdbc.DataSourceBuilder;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * Database 설정 (기본 DataSource : cms, portal, common)
 */
@Configuration
@MapperScan(
        basePackages = {"com.gallavia.cms", "com.gallavia.portal", "com.gallavia.common"},
        annotationClass = Mapper.class,
        sqlSessionFactoryRef = "sqlSessionFactory"
)
public class DataSourceConfig {

    @Primary
    @Bean(name = "dataSource")
    @ConfigurationProperties(prefix = "spring.datasource")
    public DataSource dataSource() {
        // @ConfigurationProperties binds the spring.datasource.* keys onto the built DataSource,
        // so the URL, the credentials and the pool settings come from configuration.
        return DataSourceBuilder.create().build();
    }

    @Primary
    @Bean(name = "sqlSessionFactory")
    public SqlSessionFactory sqlSessionFactory(@Qualifier("dataSource") DataSource dataSource,
                                               ApplicationContext applicationContext) throws Exception {
        SqlSessionFactoryBean sqlSessionFactoryBean = new SqlSessionFactoryBean();
        sqlSessionFactoryBean.setDataSource(dataSource);
        // Each file ending in -SQL.xml, at any depth under mybatis/mapper on the classpath, is
        // loaded as mapper XML.
        sqlSessionFactoryBean.setMapperLocations(
                applicationContext.getResources("classpath:mybatis/mapper/**/*-SQL.xml"));
        // UMS 설정(UmsDataSourceConfig)과 같은 MyBatis 설정
        org.apache.ibatis.session.Configuration myBatisConfig = new org.apache.ibatis.session.Configuration();
        myBatisConfig.setCacheEnabled(true);
        myBatisConfig.setLazyLoadingEnabled(false);
        myBatisConfig.setMultipleResultSetsEnabled(true);
        myBatisConfig.setUseColumnLabel(true);
        myBatisConfig.setUseGeneratedKeys(false);
        myBatisConfig.setDefaultExecutorType(ExecutorType.SIMPLE);
        // MyBatis reads this value in seconds, so a statement without its own timeout may run for
        // up to 25000 seconds.
        myBatisConfig.setDefaultStatementTimeout(25000);
        // Map results keep keys whose column is null, and setters are called with null rather than
        // skipped.
        myBatisConfig.setCallSettersOnNulls(true);
        // A column such as MBR_ID fills the property mbrId without needing an alias in the SQL.
        myBatisConfig.setMapUnderscoreToCamelCase(true);
        sqlSessionFactoryBean.setConfiguration(myBatisConfig);

        // getObject builds the factory from the settings above, so every setter has to run before
        // this call.
        return sqlSessionFactoryBean.getObject();
    }

    @Primary
    @Bean(name = "transactionManager")
    public PlatformTransactionManager transactionManager(@Qualifier("dataSource") DataSource dataSource) {
        // Sharing the mapper's DataSource lets @Transactional work and MyBatis statements run on
        // the same connection.
        return new DataSourceTransactionManager(dataSource);
    }
}
